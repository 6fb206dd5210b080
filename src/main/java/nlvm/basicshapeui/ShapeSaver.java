package nlvm.basicshapeui;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.shapes.Item;
import matti.xml.XmlFormatter;

/**
 * Writes the canvas of the applet as the document its loader reads.
 */
public abstract class ShapeSaver {

  protected final ShapeTransformable sourceCanvas;
  protected final XmlFormatter formatter = new XmlFormatter();
  protected PrintWriter out;
  private String indentation = "";

  public ShapeSaver(MApplet applet) {
    sourceCanvas = ((BasicShapeApplet)applet).canvas;
  }

  /** Writes the transformations, then under Shapes every element and the settings. */
  public void save(Writer writer) {
    out = new PrintWriter(writer);
    writeLine("<Setup>");
    indent();
    saveTransformations();
    writeLine("<Shapes>");
    indent();
    Enumeration e = sourceCanvas.getElements();
    while (e.hasMoreElements())
      saveTool((Item)e.nextElement());
    saveSettings();
    unindent();
    writeLine("</Shapes>");
    unindent();
    writeLine("</Setup>");
    out.flush();
  }

  protected abstract void saveTransformations();

  protected abstract void saveSettings();

  protected abstract void saveAnchor(Item shape);

  /** Writes a shape: its fill colour, its points with their labels, and its anchor mark. */
  protected void saveTool(Item shape) {
    writeLine("<Shape fillColor='" + formatter.formatColor(shape.getFillColor()) + "'>");
    indent();
    writeLine("<CPolygon>");
    indent();
    Point[] points = shape.getOutline().getPoints();
    for (int i = 0; i < points.length; i++) {
      beginLine("");
      formatter.writePoint(out, points[i], label(shape, i));
      endLine("");
    }
    unindent();
    writeLine("</CPolygon>");
    saveAnchor(shape);
    unindent();
    writeLine("</Shape>");
  }

  /** The point's label in each row, joined by commas, or null without one. */
  private String label(Item shape, int point) {
    String label = null;
    for (int row = 0; row < 3 && shape.getLabelRow(row) != null && shape.getLabelRow(row)[point] != null; row++)
      label = (label == null ? "" : label + ",") + shape.getLabelRow(row)[point];
    return label;
  }

  protected void writeLine(String s) {
    out.println(indentation + s);
  }

  protected void beginLine(String s) {
    out.print(indentation + s);
  }

  protected void endLine(String s) {
    out.println(s);
  }

  protected void write(String s) {
    out.print(s);
  }

  protected void indent() {
    indentation += "  ";
  }

  protected void unindent() {
    indentation = indentation.substring(2);
  }
}
