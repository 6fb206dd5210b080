/* Stand-in for the missing matti library: the view of a coordinate system, under its other names. */
package matti.gui;

import matti.geom.Area;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.ScreenPoint;

public class Viewport extends CoordinateSystem {

  public Viewport(MApplet applet) { super(applet); }

  public double getPixelSize() { return pixelSize(); }

  public Point snapToGrid(Point p) { return snap(p); }

  /** The world area that the pixels r show. */
  public Area toModel(Rect r) {
    return new Area(toWorld(new ScreenPoint(r.x, r.y + r.height)), toWorld(new ScreenPoint(r.x + r.width, r.y)));
  }
}
