/* Stand-in for the missing matti library: a polygon of world points. */
package matti.geom;

public class Polygon {

  protected Point[] points;

  /** Keeps the given point objects, so moving one of them reshapes this polygon. */
  public Polygon(Point[] points) { this(points, points.length); }

  /** Keeps the first count point objects. */
  public Polygon(Point[] points, int count) { this.points = java.util.Arrays.copyOf(points, count); }

  /** A copy with its own points. */
  public Polygon(Polygon p) {
    points = new Point[p.points.length];
    for (int i = 0; i < points.length; i++)
      points[i] = new Point(p.points[i]);
  }

  public Point[] getPoints() { return points; }

  public int pointCount() { return points.length; }

  /** The number of points, as the point transformers take it. */
  public int getPivot() { return pointCount(); }

  public Point getFirstPoint() { return points[0]; }

  public Point getAnchor() { return getFirstPoint(); }

  /** A polygon is placed by its first point, as the shape templates are. */
  public Vector2 getPosition() { return new Vector2(getFirstPoint()); }

  /** The mean of the points. */
  public Point centroid() {
    Point c = new Point(0, 0);
    for (Point p : points)
      c.translate(p);
    return c.scale(1.0 / points.length);
  }

  /** Even-odd test of p against the outline. */
  public boolean contains(Point p) {
    boolean in = false;
    for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
      Point a = points[i], b = points[j];
      if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x)
        in = !in;
    }
    return in;
  }

  /** A copy scaled by f about (0,0). */
  public Polygon scaled(double f) {
    Polygon p = new Polygon(this);
    for (Point q : p.points)
      q.set(q.scale(f));
    return p;
  }

  /** A copy moved so that its centroid lies on c. */
  public Polygon movedTo(Point c) {
    Polygon p = new Polygon(this);
    Point d = c.subtract(centroid());
    for (Point q : p.points)
      q.translate(d);
    return p;
  }

  public Box getBounds() {
    double x0 = points[0].x, y0 = points[0].y, x1 = x0, y1 = y0;
    for (Point q : points) {
      x0 = Math.min(x0, q.x); y0 = Math.min(y0, q.y);
      x1 = Math.max(x1, q.x); y1 = Math.max(y1, q.y);
    }
    return new Box(new Point(x0, y0), x1 - x0, y1 - y0);
  }
}
