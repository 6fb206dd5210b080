/* Stand-in for the missing matti library: a viewport that keeps points within what it shows. */
package matti.gui;

import matti.geom.Area;
import matti.geom.Point;

public class View extends Viewport {

  public View(MApplet applet) { super(applet); }

  /** World units per pixel. */
  public double getScale() { return getPixelSize(); }

  /** The world area shown. */
  public Area getBounds() { return toModel(getViewArea()); }

  /** p snapped, then moved within the bounds. */
  public Point constrain(Point p) {
    Area b = getBounds();
    Point q = snap(p), min = b.getMin();
    q.x = Math.max(min.x, Math.min(min.x + b.getWidth(), q.x));
    q.y = Math.max(min.y, Math.min(min.y + b.getHeight(), q.y));
    return q;
  }
}
