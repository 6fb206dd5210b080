/*
 * Stand-in for the missing matti library: a circle, either in world units around a Point or in
 * pixels around a ScreenPoint.
 */
package matti.geom;

public class Circle {

  public final Point center;
  public final double radius;
  public final ScreenPoint screenCenter;

  public Circle(Point center, double radius) {
    this.center = center;
    this.radius = radius;
    this.screenCenter = null;
  }

  public Circle(ScreenPoint center, int radius) {
    this.center = null;
    this.radius = radius;
    this.screenCenter = center;
  }
}
