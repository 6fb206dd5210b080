/* Stand-in for the missing matti library: a segment between two shared points. */
package matti.geom;

public class Segment {

  private final Point start, end;

  /** Keeps the given points, so moving one of them moves this segment. */
  public Segment(Point start, Point end) { this.start = start; this.end = end; }

  public Segment(Segment s) { this(new Point(s.start), new Point(s.end)); }

  public Point getStart() { return start; }

  public Point getEnd() { return end; }

  public double length() { return start.distance(end); }

  /** The unit vector from start to end. */
  public Point direction() { return end.subtract(start).normalize(); }

  /** The point of the segment nearest to p. */
  public Point closestPoint(Point p) {
    Point d = end.subtract(start);
    double l2 = d.x * d.x + d.y * d.y;
    double t = l2 == 0 ? 0 : ((p.x - start.x) * d.x + (p.y - start.y) * d.y) / l2;
    return start.add(d.scale(Math.max(0, Math.min(1, t))));
  }
}
