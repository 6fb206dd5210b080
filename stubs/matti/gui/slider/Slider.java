/* Stand-in for the missing matti library: a horizontal slider over a range of values. */
package matti.gui.slider;

import java.util.Enumeration;

import matti.geom.Rect;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.util.ObjectList;

public class Slider extends MComponent {

  private static final int INSET = 6;
  private double min = 0, max = 1, value = 0;
  private final ObjectList listeners = new ObjectList();

  public Slider(MComponent parent) { super(parent); }

  public void addSliderListener(SliderListener l) { listeners.add(l); }

  public void setRange(double min, double max) {
    this.min = min;
    this.max = max;
    value = Math.max(min, Math.min(max, value));
  }

  public double getMin() { return min; }

  public double getMax() { return max; }

  public double getValue() { return value; }

  /** Kept within the range; the listeners hear of it. */
  public void setValue(double v) {
    value = Math.max(min, Math.min(max, v));
    Enumeration e = listeners.enumerate();
    while (e.hasMoreElements())
      ((SliderListener) e.nextElement()).onSliderChanged(this);
    redraw();
  }

  private void follow(int px, boolean drag) {
    double v = min + (px - INSET) * (max - min) / Math.max(1, width - 2 * INSET);
    Enumeration e = listeners.enumerate();
    while (e.hasMoreElements()) {
      SliderListener l = (SliderListener) e.nextElement();
      if (drag) l.onSliderDragged(this);
      else l.onSliderMoved(this);
    }
    setValue(v);
  }

  public void mousePressed(int x, int y, int modifiers) { follow(x, false); }

  public void mouseDragged(int x, int y, int modifiers) { follow(x, true); }

  public void draw(MGraphics g) {
    int mid = height / 2;
    g.setColor(java.awt.Color.gray);
    g.fillRect(new Rect(INSET, mid - 2, width - 2 * INSET, 4));
    int knob = INSET + (int) Math.round((value - min) / (max - min) * (width - 2 * INSET));
    g.setColor(new java.awt.Color(0x3a6ea5));
    g.fillRect(new Rect(knob - 4, mid - 8, 8, 16));
  }
}
