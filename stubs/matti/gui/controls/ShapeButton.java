/* Stand-in for the missing matti library: a button that shows a shape and hands it to its target. */
package matti.gui.controls;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.MComponent;
import matti.gui.MGraphics;

public class ShapeButton extends MButton {

  private final Object shape;
  private final Polygon icon;
  private final java.awt.Color fill;
  private final matti.gui.events.ControlListener target;

  public ShapeButton(MComponent parent, Object shape, Polygon icon, java.awt.Color fill,
      matti.gui.events.ControlListener target) {
    super(parent, "");
    this.shape = shape;
    this.icon = icon;
    this.fill = fill;
    this.target = target;
  }

  public Object getShape() { return shape; }

  protected void released() {
    super.released();
    target.buttonReleased(this);
  }

  /** The icon fills the button, upright. */
  public void draw(MGraphics g) {
    super.draw(g);
    matti.geom.Box b = icon.getBounds();
    double f = Math.min((width - 12) / b.getWidth(), (height - 12) / b.getHeight());
    Point[] pixels = new Point[icon.pointCount()];
    for (int i = 0; i < pixels.length; i++) {
      Point p = icon.getPoints()[i].subtract(b.getCenter());
      pixels[i] = new Point(width / 2.0 + p.x * f, height / 2.0 - p.y * f);
    }
    g.setColor(fill);
    g.fillPolygon(new Polygon(pixels));
    g.setColor(java.awt.Color.black);
    g.drawPolygon(new Polygon(pixels));
  }
}
