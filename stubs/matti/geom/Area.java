/* Stand-in for the missing matti library: an area of the world, as a Box. */
package matti.geom;

public class Area extends Bounds {

  public Area(Point a, Point b) { super(a, b); }
}
