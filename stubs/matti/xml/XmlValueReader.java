/* Stand-in for the missing matti library: reads points, polygons and colours from XML. */
package matti.xml;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.MColor;

public class XmlValueReader {

  /** The x and y of a CPoint; null when either is missing. */
  public Point readPoint(XmlNode node) {
    if (node.getAttribute("x").isEmpty() || node.getAttribute("y").isEmpty()) return null;
    return new Point(node.getDouble("x"), node.getDouble("y"));
  }

  /** The CPoint children of a CPolygon; null without the node or its points. */
  public Polygon readPolygon(XmlNode node) {
    if (node == null) return null;
    java.util.List<Point> points = new java.util.ArrayList<Point>();
    NodeIterator it = node.getChildren("CPoint");
    while (it.hasNext()) {
      Point p = readPoint(it.next());
      if (p == null) return null;
      points.add(p);
    }
    return points.isEmpty() ? null : new Polygon(points.toArray(new Point[0]));
  }

  /** A colour written as #rrggbb. */
  public MColor parseColor(String text) { return new MColor(Integer.parseInt(text.replace("#", ""), 16)); }
}
