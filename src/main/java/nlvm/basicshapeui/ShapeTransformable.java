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
    Box first = ((Element)shapes.get(0)).getBoundingBox();
    double x0 = first.getMin().x, y0 = first.getMin().y;
    double x1 = x0 + first.getWidth(), y1 = y0 + first.getHeight();
    for (Object o : shapes) {
      Box b = ((Element)o).getBoundingBox();
      x0 = Math.min(x0, b.getMin().x);
      y0 = Math.min(y0, b.getMin().y);
      x1 = Math.max(x1, b.getMin().x + b.getWidth());
      y1 = Math.max(y1, b.getMin().y + b.getHeight());
    }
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
