/* Stand-in for the missing matti library: a point in whole pixels of a component. */
package matti.geom;

public class ScreenPoint {

  public int x, y;

  public ScreenPoint(int x, int y) { this.x = x; this.y = y; }

  /** Moves this point in place and returns it. */
  public ScreenPoint translate(int dx, int dy) {
    x += dx;
    y += dy;
    return this;
  }

  public ScreenPoint times(int f) { return new ScreenPoint(x * f, y * f); }
}
