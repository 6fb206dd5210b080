/*
 * Stand-in for the missing matti library: the graphics a component draws with. Points are in the
 * world units of the component's coordinate system, ScreenPoints, Rects and ints in its pixels.
 */
package matti.gui;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import matti.geom.Circle;
import matti.geom.Dot;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.geom.ScreenPoint;

public class MGraphics {

  private final Graphics2D g;
  private final CoordinateSystem coordinates;

  public MGraphics(Graphics2D g, CoordinateSystem coordinates) {
    this.g = g;
    this.coordinates = coordinates;
  }

  public void setColor(java.awt.Color c) { g.setColor(c); }

  public void setFont(java.awt.Font f) { g.setFont(f); }

  /** Without a coordinate system, world units are pixels. */
  public ScreenPoint toScreen(Point p) {
    if (coordinates == null) return new ScreenPoint((int) Math.round(p.x), (int) Math.round(p.y));
    return coordinates.toScreen(p);
  }

  public ScreenPoint toDevice(Point p) { return toScreen(p); }

  /** World units per pixel. */
  public double pixelScale() { return coordinates == null ? 1 : coordinates.pixelSize(); }

  public int getFontHeight() { return g.getFontMetrics().getHeight(); }

  public int stringWidth(String s) { return g.getFontMetrics().stringWidth(s); }

  /** Text whose baseline starts at p. */
  public void drawString(String s, Point p) {
    ScreenPoint s0 = toScreen(p);
    g.drawString(s, s0.x, s0.y);
  }

  public void drawString(String s, int x, int y) { g.drawString(s, x, y); }

  public void drawLine(int x0, int y0, int x1, int y1) { g.drawLine(x0, y0, x1, y1); }

  public void drawLine(Point a, Point b) { drawLine(a, b, 1); }

  public void drawLine(Point a, Point b, int width) {
    ScreenPoint s0 = toScreen(a), s1 = toScreen(b);
    java.awt.Stroke old = g.getStroke();
    g.setStroke(new BasicStroke(width));
    g.drawLine(s0.x, s0.y, s1.x, s1.y);
    g.setStroke(old);
  }

  public void drawSegment(Point a, Point b) { drawLine(a, b, 1); }

  public void drawSegment(Point a, Point b, int width) { drawLine(a, b, width); }

  private java.awt.geom.Ellipse2D ellipse(Circle c) {
    double x, y, r;
    if (c.screenCenter != null) {
      x = c.screenCenter.x;
      y = c.screenCenter.y;
      r = c.radius;
    }
    else {
      ScreenPoint s = toScreen(c.center);
      x = s.x;
      y = s.y;
      r = c.radius / pixelScale();
    }
    return new java.awt.geom.Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r);
  }

  public void drawCircle(Circle c) { g.draw(ellipse(c)); }

  public void fillCircle(Circle c) { g.fill(ellipse(c)); }

  public void drawDot(Dot d) { drawCircle(d); }

  public void fillDot(Dot d) { fillCircle(d); }

  /** An arc of c from start through sweep, both in radians counter-clockwise from the x axis. */
  public void drawArc(Circle c, double start, double sweep) {
    java.awt.geom.Rectangle2D r = ellipse(c).getFrame();
    g.draw(new java.awt.geom.Arc2D.Double(r, Math.toDegrees(start), Math.toDegrees(sweep),
        java.awt.geom.Arc2D.OPEN));
  }

  private Path2D path(Polygon p) {
    Path2D path = new Path2D.Double();
    for (Point q : p.getPoints()) {
      ScreenPoint s = toScreen(q);
      if (path.getCurrentPoint() == null) path.moveTo(s.x, s.y);
      else path.lineTo(s.x, s.y);
    }
    path.closePath();
    return path;
  }

  public void fillPolygon(Polygon p) { g.fill(path(p)); }

  public void drawPolygon(Polygon p) { g.draw(path(p)); }

  public void fillRect(Rect r) { g.fill(r); }

  public void drawRect(Rect r) { g.draw(r); }
}
