/* Stand-in for the missing matti library: a rectangle in pixels. */
package matti.geom;

public class Rect extends java.awt.Rectangle {

  public Rect(int x, int y, int width, int height) { super(x, y, width, height); }
}
