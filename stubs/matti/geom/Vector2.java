/* Stand-in for the missing matti library: Vector2 is the library's other name for a Point. */
package matti.geom;

public class Vector2 extends Point {

  public Vector2(double x, double y) { super(x, y); }

  public Vector2(Point p) { super(p); }

  public Vector2 minus(Point p) { return new Vector2(super.minus(p)); }
}
