/* Stand-in for the missing matti library: a check box; each release flips it and tells its listener. */
package matti.gui.controls;

import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.geom.Rect;

public class MCheckbox extends MControl {

  private boolean checked = false;
  private ButtonListener listener;

  public MCheckbox(MComponent parent, String text) { super(parent, text); }

  public void setChecked(boolean checked) {
    this.checked = checked;
    redraw();
  }

  public boolean isToggled() { return checked; }

  public void setButtonListener(ButtonListener l) { listener = l; }

  protected void released() {
    checked = !checked;
    super.released();
    if (listener != null)
      listener.stateChanged(new ControlEvent(this));
  }

  public void draw(MGraphics g) {
    int s = 12, top = (height - s) / 2;
    g.setColor(java.awt.Color.white);
    g.fillRect(new Rect(2, top, s, s));
    g.setColor(java.awt.Color.black);
    g.drawRect(new Rect(2, top, s, s));
    if (checked) {
      g.drawLine(4, top + 6, 7, top + 10);
      g.drawLine(7, top + 10, 12, top + 2);
    }
    g.drawString(text, s + 6, (height + font.getSize()) / 2 - 1);
  }
}
