/*
 * Stand-in for the missing matti library: a widget. Widgets are drawn by their applet on plain
 * AWT, each at its bounds within its parent; the applet hands them its mouse events.
 */
package matti.gui;

import java.awt.Graphics2D;
import java.util.Enumeration;

import matti.geom.Rect;
import matti.util.ObjectList;

public class MComponent {

  protected int x, y, width, height;
  protected MComponent parent;
  protected MApplet applet;
  protected final ObjectList children = new ObjectList();
  protected java.awt.Color background, border;
  protected MFont font = new MFont("SansSerif", MFont.PLAIN, 12);
  private boolean shown = true, enabled = true, setUp = false;

  public MComponent(MApplet applet) { this(applet.root); }

  public MComponent(MComponent parent) {
    this.parent = parent;
    this.applet = parent.applet;
    parent.children.add(this);
  }

  /** The root of an applet's widgets. */
  MComponent(MApplet applet, Void root) { this.applet = applet; }

  public void setBounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /** Sets the bounds; the first placing sets the component up. */
  public void place(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
    if (!setUp) {
      setUp = true;
      setupComponent();
    }
  }

  /** Builds what depends on the component's size. */
  protected void setupComponent() { }

  public MApplet getHost() { return applet; }

  public Rect getViewArea() { return new Rect(0, 0, width, height); }

  /** The frame colour. */
  public void setStyle(Style style) { border = style; }

  public void setBackgroundColor(java.awt.Color c) { background = c; }

  public void setBackground(java.awt.Color c) { setBackgroundColor(c); }

  public void setFont(java.awt.Font f) { font = new MFont(f.getName(), f.getStyle(), f.getSize()); }

  public void setShown(boolean shown) {
    this.shown = shown;
    redraw();
  }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public boolean isEnabled() { return enabled; }

  /** Only a control that keeps a state, like a check box, is ever toggled. */
  public boolean isToggled() { return false; }

  public boolean isOnScreen() {
    for (MComponent c = this; c != null; c = c.parent)
      if (!c.shown) return false;
    return applet.isShowing();
  }

  public void redraw() { applet.repaint(); }

  public void refresh() { redraw(); }

  public int absoluteX() { return parent == null ? x : parent.absoluteX() + x; }

  public int absoluteY() { return parent == null ? y : parent.absoluteY() + y; }

  /** The deepest shown component under the point, in this component's pixels. */
  MComponent componentAt(int px, int py) {
    if (!shown || px < 0 || py < 0 || px >= width || py >= height) return null;
    for (int i = children.size() - 1; i >= 0; i--) {
      MComponent c = (MComponent) children.get(i);
      MComponent hit = c.componentAt(px - c.x, py - c.y);
      if (hit != null) return hit;
    }
    return this;
  }

  void paintAll(Graphics2D parentGraphics) {
    if (!shown) return;
    Graphics2D g = (Graphics2D) parentGraphics.create(x, y, width, height);
    g.setFont(font);
    if (background != null) {
      g.setColor(background);
      g.fillRect(0, 0, width, height);
    }
    draw(new MGraphics(g, this instanceof CoordinateSystem ? (CoordinateSystem) this : null));
    Enumeration e = children.enumerate();
    while (e.hasMoreElements())
      ((MComponent) e.nextElement()).paintAll(g);
    if (border != null) {
      g.setColor(border);
      g.drawRect(0, 0, width - 1, height - 1);
    }
    g.dispose();
  }

  public void draw(MGraphics g) { }

  /* Mouse events, in the component's pixels. */

  public void mousePressed(int x, int y, int modifiers) { }

  public void mouseDragged(int x, int y, int modifiers) { }

  public void mouseReleased(int x, int y, int modifiers) { }

  public void mouseMoved(int x, int y) { }
}
