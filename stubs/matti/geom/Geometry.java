/* Stand-in for the missing matti library: plane geometry helpers. */
package matti.geom;

public class Geometry {

  /** v turned counter-clockwise by angle radians. */
  public static Point rotate(Point v, double angle) {
    double c = Math.cos(angle), s = Math.sin(angle);
    return new Point(v.x * c - v.y * s, v.x * s + v.y * c);
  }

  /** The unsigned angle between a and b, from 0 to PI; 0 when either is zero. */
  public static double angleBetween(Point a, Point b) {
    double l = a.length() * b.length();
    if (l == 0) return 0;
    return Math.acos(Math.max(-1, Math.min(1, (a.x * b.x + a.y * b.y) / l)));
  }
}
