/* Stand-in for the missing matti library: an upright rectangle in world units. */
package matti.geom;

public class Box {

  protected double x, y, width, height;

  /** min is the lower left corner. */
  public Box(Point min, double width, double height) {
    x = min.x;
    y = min.y;
    this.width = width;
    this.height = height;
  }

  public double getWidth() { return width; }

  public double getHeight() { return height; }

  public Point getMin() { return new Point(x, y); }

  public Vector2 getCenter() { return new Vector2(x + width / 2, y + height / 2); }

  public boolean contains(Point p) {
    return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
  }
}
