package nlvm.transformations;

import java.awt.Window;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;

import appletviewer.AppletViewer;
import matti.geom.Point;
import matti.geom.ScreenPoint;

/** Opens the applet as the viewer does and works it with the mouse. */
abstract class Harness {

  static TransformationsApplet open(String... args) {
    return AppletViewer.open(args);
  }

  @AfterEach
  void closeWindows() {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  /** A press and release at the applet's pixel (x, y), as the window hands them on. */
  static void click(TransformationsApplet a, int x, int y) {
    a.mousePressed(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
    a.mouseReleased(new MouseEvent(a, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
  }

  /** A drag on the canvas between world points, in a few steps. */
  static void drag(TransformCanvas c, Point from, Point to) {
    ScreenPoint a = c.toScreen(from), b = c.toScreen(to);
    c.mousePressed(a.x, a.y, 0);
    for (int i = 1; i <= 4; i++)
      c.mouseDragged(a.x + (b.x - a.x) * i / 4, a.y + (b.y - a.y) * i / 4, 0);
    c.mouseReleased(b.x, b.y, 0);
  }

  static void hover(TransformCanvas c, Point p) {
    ScreenPoint s = c.toScreen(p);
    c.mouseMoved(s.x, s.y);
  }

  static int shapeCount(TransformCanvas c) {
    int n = 0;
    for (int i = 0; c.getElement(i) != null; i++)
      if (c.getShapeAt(i) != null) n++;
    return n;
  }

  /** The points of shape as the canvas's tools map them, one after another. */
  static Point[] copy(TransformCanvas c, PolygonShape shape) {
    Point[] p = shape.getOutline().getPoints();
    for (int i = 0; i < c.getPointCount(); i++)
      p = c.getPoint(i).getController().transformPoints(p, p.length);
    return p;
  }

  static void assertNear(Point expected, Point actual, double tolerance) {
    if (expected.distance(actual) > tolerance)
      throw new AssertionError("expected " + expected + " but was " + actual);
  }
}
