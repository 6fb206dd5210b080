/* Stand-in for the missing matti library: a Box spanned by two corners. */
package matti.geom;

public class Bounds extends Box {

  public Bounds(Point a, Point b) {
    super(new Point(Math.min(a.x, b.x), Math.min(a.y, b.y)), Math.abs(a.x - b.x), Math.abs(a.y - b.y));
  }
}
