/* Stand-in for the missing matti library: writes points, polygons and colours as XML. */
package matti.xml;

import java.io.PrintWriter;

import matti.geom.Point;
import matti.geom.Polygon;

public class XmlFormatter {

  /** #rrggbb, or empty for no colour. */
  public String formatColor(java.awt.Color c) {
    return c == null ? "" : String.format("#%06x", c.getRGB() & 0xffffff);
  }

  public void writePoint(PrintWriter out, Point p) { writePoint(out, p, null); }

  /** A CPoint, with its label when there is one. */
  public void writePoint(PrintWriter out, Point p, String label) {
    out.print("<CPoint x='" + p.x + "' y='" + p.y + "'");
    if (label != null)
      out.print(" label='" + label.replace("&", "&amp;").replace("'", "&apos;").replace("<", "&lt;") + "'");
    out.print(" />");
  }

  public void writePolygon(PrintWriter out, Polygon p) {
    out.print("<CPolygon>");
    for (Point q : p.getPoints())
      writePoint(out, q);
    out.println("</CPolygon>");
  }
}
