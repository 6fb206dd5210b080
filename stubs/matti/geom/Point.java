/* Stand-in for the missing matti library: a point, or a vector, in world units. */
package matti.geom;

public class Point {

  public double x, y;

  public Point(double x, double y) { this.x = x; this.y = y; }

  public Point(Point p) { this(p.x, p.y); }

  public Point add(Point p) { return new Point(x + p.x, y + p.y); }

  public Point plus(Point p) { return add(p); }

  public Point subtract(Point p) { return new Point(x - p.x, y - p.y); }

  public Point minus(Point p) { return subtract(p); }

  public Point scale(double f) { return new Point(x * f, y * f); }

  public Point offset(double dx, double dy) { return new Point(x + dx, y + dy); }

  public Point shift(double dx, double dy) { return offset(dx, dy); }

  /** Moves this point in place. */
  public void translate(Point d) { x += d.x; y += d.y; }

  public void set(Point p) { x = p.x; y = p.y; }

  public double length() { return Math.hypot(x, y); }

  public double distance(Point p) { return Math.hypot(x - p.x, y - p.y); }

  /** The unit vector along this one; the zero vector stays zero. */
  public Point normalize() {
    double l = length();
    return l == 0 ? new Point(0, 0) : scale(1 / l);
  }

  public Point normalized() { return normalize(); }

  /** Turned counter-clockwise by angle radians about (0,0). */
  public Point rotate(double angle) { return Geometry.rotate(this, angle); }

  public String toString() { return "(" + x + ", " + y + ")"; }
}
