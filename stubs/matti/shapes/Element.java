/*
 * Stand-in for the missing matti library: an element of a canvas, drawn and hit through its
 * outline. Moves and turns change the outline's points in place.
 */
package matti.shapes;

import matti.geom.Box;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.model.Drawing;
import matti.shapes.group.ElementGroup;

public abstract class Element {

  private final Drawing drawing;
  protected Polygon outline;
  protected ElementGroup group;
  /** The turn, in radians, applied so far. */
  protected double transform = 0;
  private boolean visible = true, editable = false;
  private int layer = 0;
  private MColor fillColor;
  private java.awt.Color stroke = java.awt.Color.darkGray;

  public Element(Drawing drawing) { this.drawing = drawing; }

  public Drawing getDrawing() { return drawing; }

  public Drawing getOwner() { return drawing; }

  public Drawing getCanvas() { return drawing; }

  public Drawing getCoordinateSystem() { return drawing; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) { this.visible = visible; }

  public void setEditable(boolean editable) { this.editable = editable; }

  public int getLayer() { return layer; }

  public void setLayer(int layer) { this.layer = layer; }

  public ElementGroup getGroup() { return group; }

  public void setGroup(ElementGroup group) { this.group = group; }

  public Polygon getOutline() { return outline; }

  public Polygon getBasePolygon() { return getOutline(); }

  public double getTransform() { return transform; }

  public MColor getFillColor() { return fillColor; }

  public void setFillColor(MColor c) { fillColor = c; }

  public MColor getFill() { return getFillColor(); }

  public void setFill(MColor c) { setFillColor(c); }

  public java.awt.Color getStroke() { return stroke; }

  public void setStroke(java.awt.Color c) { stroke = c; }

  /** The rows of labels of the outline's points; an element keeps none. */
  public String[] getLabelRow(int row) { return null; }

  public Point getCenter() { return outline.centroid(); }

  public Point getPosition() { return getCenter(); }

  public Box getBoundingBox() { return outline.getBounds(); }

  private void shiftTo(Point p) {
    Point d = p.subtract(getCenter());
    for (Point q : outline.getPoints())
      q.translate(d);
  }

  /** Moves the element so that its centre lies on p, as placing it there does. */
  public void moveTo(Point p) { placePoint(p); }

  public void setCenter(Point p) { moveTo(p); }

  /** Puts the element down with its centre on p, then tells it through onPointSet. */
  public void placePoint(Point p) {
    shiftTo(p);
    onPointSet(p);
  }

  /** Called once the element is placed at p. */
  public void onPointSet(Point p) { }

  /** One step of a drag: the centre goes to p and the element turns by angle about it. */
  public void dragPoint(Point p, double angle) {
    shiftTo(p);
    if (angle != 0) rotateAbout(p, angle);
  }

  public void rotateAbout(Point c, double angle) {
    for (Point q : outline.getPoints())
      q.set(c.add(q.subtract(c).rotate(angle)));
    transform += angle;
  }

  public boolean contains(Point p) { return outline != null && outline.contains(p); }

  /** The outline's point nearest to p. */
  public Point projectPoint(Point p) {
    Point best = null;
    for (Point q : outline.getPoints())
      if (best == null || q.distance(p) < best.distance(p)) best = q;
    return best;
  }

  /** Called when a press lands on the element, before its handle begins. */
  public void onPress(Point p) { }

  public void draw(MGraphics g) {
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fillPolygon(outline);
    }
    g.setColor(stroke);
    g.drawPolygon(outline);
  }
}
