/* Stand-in for the missing matti library: a figure on a canvas, with its frame. */
package matti.core;

import matti.geom.Frame;
import matti.geom.Point;

public class Figure extends matti.shapes.PolygonElement {

  public Figure(matti.model.Drawing drawing) { super(drawing); }

  /** A copy of the outline's points, the first as origin. */
  public Frame getFrame() { return new Frame(new matti.geom.Polygon(outline).getPoints()); }
}
