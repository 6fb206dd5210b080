/*
 * Stand-in for the missing matti library: the drawing canvas. It keeps its elements in drawing
 * order and selects them. A press hits the top element whose contains() holds, a member of a
 * group hitting its group; createHandle gives the handle that its drags work through. A press on
 * the background drags out an area, whose elements selectIn picks. Moving the mouse runs contains()
 * on every element, so elements can show that the pointer is near. A shift-drag turns an element
 * in steps of the rotation step when turning is on.
 */
package matti.shapes;

import java.awt.event.InputEvent;
import java.util.Enumeration;

import matti.geom.Area;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.ScreenPoint;
import matti.gui.MApplet;
import matti.gui.MGraphics;
import matti.shapes.group.ElementGroup;
import matti.util.ObjectList;

public class ShapeCanvas extends matti.model.Drawing {

  private final ObjectList elements = new ObjectList();
  private Element selected;
  private TransformHandle handle;
  private ScreenPoint areaStart, areaEnd;
  private boolean selectable = true, movable = true, editable = true, dragEnabled = false,
      rotateEnabled = false;
  private double rotationStep = Math.PI / 12;
  private boolean shiftDown;

  public ShapeCanvas(MApplet applet) { super(applet); }

  public void addElement(Element e) {
    elements.add(e);
    redraw();
  }

  public void removeElement(Element e) {
    elements.remove(e);
    if (selected == e) selected = null;
    redraw();
  }

  /** Shows the element's new state. */
  public void updateElement(Element e) { redraw(); }

  public Enumeration getElements() { return elements.enumerate(); }

  public Element getElement(int index) { return (Element) elements.itemAt(index); }

  /** Removes every element. */
  public void reset() {
    elements.empty();
    selected = null;
    handle = null;
  }

  public Element getSelected() { return selected; }

  /** Selects e, or nothing for null, while selecting is on. */
  public void select(Element e) {
    if (e == null || selectable) selected = e;
    redraw();
  }

  /** Selects the candidates: one alone, several as a group. */
  public void selectIn(Area area, ObjectList candidates) {
    if (candidates.size() == 1)
      select((Element) candidates.get(0));
    else if (candidates.size() > 1) {
      ElementGroup group = new ElementGroup(this);
      for (Object e : candidates)
        group.addMember((Element) e);
      select(group);
    }
  }

  /** Removes the selected element, or every member of a selected group. */
  public void removeSelected() {
    if (selected instanceof ElementGroup) {
      Enumeration e = ((ElementGroup) selected).members();
      while (e.hasMoreElements())
        removeElement((Element) e.nextElement());
    }
    else if (selected != null)
      removeElement(selected);
    selected = null;
  }

  public void setSelectable(boolean on) { selectable = on; }

  public void setMovable(boolean on) { movable = on; }

  public void setEditable(boolean on) { editable = on; }

  /** Whether the points of shapes may be dragged. */
  public boolean isEditable() { return editable; }

  /** Whether the edges of shapes may be split and dragged. */
  public boolean isModifiable() { return false; }

  public void setDragEnabled(boolean on) { dragEnabled = on; }

  public void setRotateEnabled(boolean on) { rotateEnabled = on; }

  public void setRotationStep(double step) { rotationStep = step; }

  /** The handle for a drag of anchor from loc: it moves the element, snapped to the grid. */
  protected TransformHandle createHandle(Element anchor, Point loc) {
    if (!movable) return null;
    return new TransformHandle(this, anchor) {
      private Point start, center;
      private double turned;
      private boolean turning;

      public void beginTransformation(Point p) {
        start = p;
        center = anchor.getCenter();
        turning = rotateEnabled && shiftDown;
        turned = 0;
      }

      public void transform(Point p) {
        if (turning) {
          double a = Math.atan2(p.y - center.y, p.x - center.x) - Math.atan2(start.y - center.y, start.x - center.x);
          a = Math.round(a / rotationStep) * rotationStep;
          anchor.dragPoint(center, a - turned);
          turned = a;
        }
        else
          anchor.dragPoint(snap(center.add(p.subtract(start))), 0);
      }

      public void endTransformation(Point p) { anchor.placePoint(anchor.getCenter()); }
    };
  }

  private Point world(int x, int y) { return toWorld(new ScreenPoint(x, y)); }

  public void mousePressed(int x, int y, int modifiers) {
    Point p = world(x, y);
    shiftDown = (modifiers & InputEvent.SHIFT_DOWN_MASK) != 0;
    Element hit = null;
    for (int i = elements.size() - 1; i >= 0 && hit == null; i--) {
      Element e = (Element) elements.get(i);
      if (e.isVisible() && e.contains(p)) hit = e.getGroup() != null ? e.getGroup() : e;
    }
    if (hit == null) {
      select(null);
      areaStart = areaEnd = new ScreenPoint(x, y);
      return;
    }
    select(hit);
    hit.onPress(p);
    handle = dragEnabled ? createHandle(hit, p) : null;
    if (handle != null) handle.beginTransformation(p);
    redraw();
  }

  public void mouseDragged(int x, int y, int modifiers) {
    if (handle != null) handle.transform(world(x, y));
    else if (areaStart != null) areaEnd = new ScreenPoint(x, y);
    redraw();
  }

  public void mouseReleased(int x, int y, int modifiers) {
    if (handle != null) handle.endTransformation(world(x, y));
    handle = null;
    if (areaStart != null && (areaStart.x != x || areaStart.y != y)) {
      Area area = new Area(world(areaStart.x, areaStart.y), world(x, y));
      ObjectList in = new ObjectList();
      for (Object o : elements) {
        Element e = (Element) o;
        matti.geom.Box b = e.getBoundingBox();
        if (e.isVisible() && area.contains(b.getMin()) && area.contains(b.getMin().offset(b.getWidth(), b.getHeight())))
          in.add(e);
      }
      selectIn(area, in);
    }
    areaStart = areaEnd = null;
    redraw();
  }

  public void mouseMoved(int x, int y) {
    Point p = world(x, y);
    for (Object e : elements)
      ((Element) e).contains(p);
    redraw();
  }

  /** Draws the visible elements in order, the selected shapes' outlines and a dragged-out area. */
  public void draw(MGraphics g) {
    for (Object o : elements) {
      Element e = (Element) o;
      if (e.isVisible()) e.draw(g);
    }
    g.setColor(new java.awt.Color(0x2a7fff));
    if (selected instanceof ElementGroup) {
      Enumeration m = ((ElementGroup) selected).members();
      while (m.hasMoreElements())
        g.drawPolygon(((Element) m.nextElement()).getOutline());
    }
    else if (selected != null && selected.getFillColor() != null)
      g.drawPolygon(selected.getOutline());
    if (areaStart != null)
      g.drawRect(new Rect(Math.min(areaStart.x, areaEnd.x), Math.min(areaStart.y, areaEnd.y),
          Math.abs(areaEnd.x - areaStart.x), Math.abs(areaEnd.y - areaStart.y)));
  }
}
