/* Stand-in for the missing matti library: elements that are selected, moved and removed together. */
package matti.shapes.group;

import java.util.Enumeration;

import matti.geom.Point;
import matti.shapes.Element;
import matti.util.ObjectList;

public class ElementGroup extends Element {

  private final ObjectList members = new ObjectList();

  public ElementGroup(matti.model.Drawing drawing) { super(drawing); }

  /** A missing element adds nothing. */
  public void addMember(Element e) {
    if (e != null) members.add(e);
  }

  public Enumeration members() { return members.enumerate(); }

  /** The mean of the members' centres. */
  public Point getCenter() {
    Point c = new Point(0, 0);
    for (Object e : members)
      c.translate(((Element) e).getCenter());
    return c.scale(1.0 / members.size());
  }

  public boolean contains(Point p) {
    for (Object e : members)
      if (((Element) e).contains(p)) return true;
    return false;
  }

  public void dragPoint(Point p, double angle) {
    Point d = p.subtract(getCenter());
    for (Object e : members) {
      Element m = (Element) e;
      m.dragPoint(m.getCenter().add(d), 0);
      if (angle != 0) m.rotateAbout(p, angle);
    }
  }

  public void placePoint(Point p) {
    Point d = p.subtract(getCenter());
    for (Object e : members)
      ((Element) e).placePoint(((Element) e).getCenter().add(d));
  }

  public void draw(matti.gui.MGraphics g) { }
}
