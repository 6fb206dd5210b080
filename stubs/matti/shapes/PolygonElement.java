/* Stand-in for the missing matti library: an element whose vertices can be picked. */
package matti.shapes;

import matti.geom.Point;

public abstract class PolygonElement extends matti.draw.FilledShape {

  public PolygonElement(matti.model.Drawing drawing) { super(drawing); }

  /** The outline's own vertex within 5 pixels of p, or null. */
  public Point findVertex(Point p) {
    Point v = projectPoint(p);
    return v != null && v.distance(p) < 5 * getDrawing().pixelSize() ? v : null;
  }
}
