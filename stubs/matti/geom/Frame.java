/* Stand-in for the missing matti library: the frame of a figure, its points with the first as origin. */
package matti.geom;

public class Frame extends Polygon {

  public Frame(Point[] points) { super(points); }

  public Point getOrigin() { return getFirstPoint(); }
}
