package nlvm.basicshapeui;

import matti.geom.Polygon;
import matti.gui.MColor;

/**
 * A polygon of the palette, turned by rotation degrees about its first point.
 */
public class BasicShape extends ShapeItem {

  private final Polygon outline;
  private final int rotation;

  public BasicShape(String name, Polygon outline, int rotation, MColor color) {
    super(name, color);
    this.outline = outline;
    this.rotation = rotation;
  }

  /** A copy of the template, turned. */
  public Polygon getPolygon() {
    Polygon p = new Polygon(outline);
    for (matti.geom.Point q : p.getPoints())
      q.set(p.getFirstPoint().add(q.subtract(p.getFirstPoint()).rotate(Math.toRadians(rotation))));
    return p;
  }
}
