/*
 * Builds vertex lists for a fixed set of polygon kinds, scaled by size, with the first vertex
 * always at the origin. The factor 0.866 (sin 60°) gives the height of an equilateral triangle of
 * unit side. Vertices are listed in order around each shape. The hexagon extends to negative y, so
 * the origin is a corner, not the bounding-box minimum. createShape returns copies, so callers can
 * change the result without touching the template.
 */
package nlvm.transformations;

/**
 * Shape templates whose first vertex lies at 0,0.
 */
public class ShapeTemplates {
  matti.geom.Point[] points;
  /** Shape types. */
  public final static int
    TRIANGLE=0, SQUARE=1, PARALLELOGRAM=2, RHOMBUS=3, TRAPEZOID=4,HEXAGON=5;

  /**
   * For example, createShape(SQUARE, 2) gives (0,0), (2,0), (2,2), (0,2).
   */
  public static matti.geom.Point[] createShape(int type, double size) {
    ShapeTemplates t=new ShapeTemplates(type, size);
    return t.copyPoints();
  }

  /**
   * Each Point is copied one by one, so the returned array shares no objects with points.
   */
  public matti.geom.Point[] copyPoints() {
    matti.geom.Point[] copy=new matti.geom.Point[points.length];
    for (int i=0; i<points.length; i++) {
      copy[i]=new matti.geom.Point(points[i]);
    }
    return copy;
  }

  public ShapeTemplates(int type, double size) {
    // Any type outside these six matches no case, which leaves points null.
    switch(type) {
    case TRIANGLE:
      points=new matti.geom.Point[3];
      points[0]=new matti.geom.Point(0, 0);
      points[1]=new matti.geom.Point(size, 0);
      points[2]=new matti.geom.Point(size * 0.5, 0.866 * size);
      break;
    case SQUARE:
      points=new matti.geom.Point[4];
      points[0]=new matti.geom.Point(0, 0);
      points[1]=new matti.geom.Point(size, 0);
      points[2]=new matti.geom.Point(size, size);
      points[3]=new matti.geom.Point(0, size);
      break;
    case PARALLELOGRAM:
      points=new matti.geom.Point[4];
      points[0]=new matti.geom.Point(0, 0);
      points[1]=new matti.geom.Point(size, 0);
      points[2]=new matti.geom.Point(size * 1.5, 0.866 * size);
      points[3]=new matti.geom.Point(size * 0.5, 0.866 * size);
      break;
    // Every side has length size. The slanted sides run at 30°, since (0.866, 0.5) has length 1.
    case RHOMBUS:
      points=new matti.geom.Point[4];
      points[0]=new matti.geom.Point(0, 0);
      points[1]=new matti.geom.Point(size, 0);
      points[2]=new matti.geom.Point(size * 1.866, 0.5 * size);
      points[3]=new matti.geom.Point(size * 0.866, 0.5 * size);
      break;
    // The long base is 2 × size and the top is size, set at height 0.866 × size, so every side but
    // the base has length size.
    case TRAPEZOID:
      points=new matti.geom.Point[4];
      points[0]=new matti.geom.Point(0, 0);
      points[1]=new matti.geom.Point(size * 2, 0);
      points[2]=new matti.geom.Point(size*1.5, 0.866 * size);
      points[3]=new matti.geom.Point(size * 0.5, 0.866 * size);
      break;
    case HEXAGON:
      points=new matti.geom.Point[6];
      points[0]=new matti.geom.Point(0, 0);
      points[1]=new matti.geom.Point(size * 0.5, -0.866*size);
      points[2]=new matti.geom.Point(size * 1.5, -0.866*size);
      points[3]=new matti.geom.Point(size * 2, 0);
      points[4]=new matti.geom.Point(size * 1.5, 0.866*size);
      points[5]=new matti.geom.Point(size * 0.5, 0.866*size);
      break;
    }
  }
}
