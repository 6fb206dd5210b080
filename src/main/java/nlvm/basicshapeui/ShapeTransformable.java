package nlvm.basicshapeui;

import java.util.Enumeration;

import matti.geom.Area;
import matti.geom.Box;
import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.shapes.Element;
import matti.util.ObjectList;

/**
 * The canvas whose shapes are transformed. The palette's shape buttons hand it their shapes, and
 * it redraws whenever a slider it listens to changes.
 */
public abstract class ShapeTransformable extends matti.draw.DrawingCanvas
    implements SliderListener, matti.gui.events.ControlListener {

  public ShapeTransformable(MApplet applet) {
    super(applet);
  }

  /** Empties the canvas. */
  public void clearShapes() {
    reset();
  }

  /**
   * Places the shapes again, together, so that all of them lie in the area: the group moves by
   * the least that brings its bounding box inside. Shapes already inside stay.
   */
  public void replaceShapes(Area area, ObjectList shapes) {
    if (shapes.size() == 0)
      return;
    java.util.List<Point> points = new java.util.ArrayList<Point>();
    for (Object o : shapes)
      points.addAll(java.util.Arrays.asList(((Element)o).getOutline().getPoints()));
    Box all = new matti.geom.Polygon(points.toArray(new Point[0])).getBounds();
    double x0 = all.getMin().x, y0 = all.getMin().y;
    double x1 = x0 + all.getWidth(), y1 = y0 + all.getHeight();
    Point min = area.getMin();
    Point shift = new Point(inside(x0, x1, min.x, min.x + area.getWidth()),
        inside(y0, y1, min.y, min.y + area.getHeight()));
    if (shift.x == 0 && shift.y == 0)
      return;
    Enumeration e = shapes.elements();
    while (e.hasMoreElements()) {
      Element s = (Element)e.nextElement();
      s.placePoint(s.getCenter().add(shift));
    }
    redraw();
  }

  /** The least move that brings lo..hi within min..max, or centres it where it is larger. */
  private static double inside(double lo, double hi, double min, double max) {
    if (hi - lo > max - min)
      return (min + max - lo - hi) / 2;
    return lo < min ? min - lo : (hi > max ? max - hi : 0);
  }

  public void onSliderDragged(Slider slider) { }

  public void onSliderMoved(Slider slider) { }

  public void onSliderChanged(Slider slider) {
    redraw();
  }
}
