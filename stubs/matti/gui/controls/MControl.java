/* Stand-in for the missing matti library: a control with a caption that tells listeners of a release. */
package matti.gui.controls;

import java.util.Enumeration;

import matti.gui.MComponent;
import matti.util.ObjectList;

public class MControl extends MComponent {

  protected final String text;
  private final ObjectList listeners = new ObjectList();
  protected boolean down = false;

  public MControl(MComponent parent, String text) {
    super(parent);
    this.text = text;
  }

  public void addControlListener(ControlListener l) { listeners.add(l); }

  public void mousePressed(int x, int y, int modifiers) {
    down = true;
    redraw();
  }

  /** A release over the control counts as a press of it. */
  public void mouseReleased(int x, int y, int modifiers) {
    down = false;
    redraw();
    if (x >= 0 && y >= 0 && x < width && y < height)
      released();
  }

  protected void released() {
    Enumeration e = listeners.enumerate();
    while (e.hasMoreElements())
      ((ControlListener) e.nextElement()).buttonReleased(this);
  }
}
