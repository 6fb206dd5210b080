/* Stand-in for the missing matti library: Outline is the library's other name for a Polygon. */
package matti.geom;

public class Outline extends Polygon {

  public Outline(Point[] points) { super(points); }
}
