/* Stand-in for the missing matti library: a dot, a circle in pixels. */
package matti.geom;

public class Dot extends Circle {

  public Dot(ScreenPoint center, int radius) { super(center, radius); }
}
