/*
 * Stand-in for the missing matti library: a component with world coordinates. The world's y axis
 * points up; its origin lies at the centre, moved by the pan offset; one grid cell of gridSize
 * pixels is one world unit, and snapping rounds to whole units.
 */
package matti.gui;

import matti.geom.Point;
import matti.geom.ScreenPoint;

public class CoordinateSystem extends MComponent {

  protected int gridSize = 20;
  protected boolean snapToGrid = false;
  private int offsetX = 0, offsetY = 0;

  public CoordinateSystem(MApplet applet) { super(applet); }

  /** World units per pixel. */
  public double pixelSize() { return 1.0 / gridSize; }

  public ScreenPoint toScreen(Point p) {
    return new ScreenPoint((int) Math.round(width / 2.0 + offsetX + p.x * gridSize),
        (int) Math.round(height / 2.0 + offsetY - p.y * gridSize));
  }

  public Point toWorld(ScreenPoint s) {
    return new Point((s.x - width / 2.0 - offsetX) / gridSize, (height / 2.0 + offsetY - s.y) / gridSize);
  }

  /** p on the grid while snapping is on, else a copy of p. */
  public Point snap(Point p) {
    return snapToGrid ? new Point(Math.round(p.x), Math.round(p.y)) : new Point(p);
  }

  /** The pan offset in pixels. */
  public ScreenPoint getOffset() { return new ScreenPoint(offsetX, offsetY); }

  /** Puts the world origin at p, in world units from the centre. */
  public void setOrigin(Point p) {
    offsetX = (int) Math.round(p.x * gridSize);
    offsetY = (int) Math.round(-p.y * gridSize);
    redraw();
  }

  /** Centres the view on the world point p. */
  public void panTo(Point p) { setOrigin(p.scale(-1)); }
}
