/*
 * Writes the transformations state as XML for TransformationsLoader to read back: the two selected
 * transform types, grid and axes settings, the target ghost polygons, an Anchor marker for the
 * anchor polygon, and each transformation tool with its slot, type and two defining points. Items
 * that are not transformation tools go to the inherited saveTool.
 */
package nlvm.transformations;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.MApplet;
import matti.shapes.Item;
import matti.util.ObjectList;
import matti.util.TextUtils;

import nlvm.basicshapeui.BasicShapeApplet;
import nlvm.basicshapeui.ShapeSaver;

public class TransformationsSaver extends ShapeSaver {
	TransformCanvas control;
	TransformationsApplet transformApplet;
	BasicShapeApplet shapeApplet;

  protected void saveTransformations() {

    writeLine("<Transform1 type='"+((TransformationsApplet)shapeApplet).getFirstSelection()+"' />");

    // Transform2 is written only when the canvas holds a tool in slot 1.
    if (control.getPoint(1)!=null)
      writeLine("<Transform2 type='"+((TransformationsApplet)shapeApplet).getSecondSelection()+"' />");
  }

  protected void saveAnchor(Item shape) {
    // The shape must be a PolygonShape or the cast fails; loadShape reads the marker back and
    // makes the shape the canvas's selected shape.
    if (((PolygonShape)shape).isAnchor())
      writeLine("<Anchor />");
  }

    //service method: saves current applet settings
  protected void saveSettings() {
    //save grid
    beginLine("<Grid visible='"+control.isShowGrid()+"' color='");
    endLine(formatter.formatColor(control.getGridColor())+"' />");

    beginLine("<Axes visible='"+control.isShowAxes()+"' showCheckbox='"+
      control.isAxesCheckboxEnabled()+"' color='");
    endLine(formatter.formatColor(control.getAxesColor())+"' />");

		ObjectList points=control.getGhostShapes();

    // The Target element is omitted when there are no ghost shapes.
    if (points!=null) {
      writeLine("<Target>");
      indent();

      Enumeration elements=points.enumerate();
      while (elements.hasMoreElements())
        savePoint((Polygon)elements.nextElement());

      unindent();
      writeLine("</Target>");
    }
  }

  //overridden: writes tools, other items are saved by the superclass
  protected void saveTool(Item shape) {
    if (!(shape instanceof NestedTransformation)) {
			super.saveTool(shape);
      return;
    }

    NestedTransformation tool=(NestedTransformation)shape;
    beginLine("<Tool index='");
    // The index is the slot, 0 or 1, whose canvas tool is this very object; a tool in neither slot
    // gets an empty index.
    for (int i=0; i<2; ++i)
      if (tool==control.getPoint(i))
        write(""+i);

    write("' type='"+tool.getOrder()+"'");

    // Dilation tools add the slider position, rounded to 2 decimals.
    if (tool.getOrder()==ToolPointTransformer.TYPE_DILATION)
      endLine(" slider_pos='"+TextUtils.format(
				control.getListener().getValue(), 2)+"'>");
    else
      endLine(">");

		indent();

    Point p1=null, p2=null;

		switch (tool.getOrder()) {
			case ToolPointTransformer.TYPE_LINE:
        p1=((LineTool)tool).getPointA();
        p2=((LineTool)tool).getPointB();
			break;

			case ToolPointTransformer.TYPE_CIRCLE:
        p1=((RotationTool)tool).getCenter();
        // The sweep is stored as the x of a point with y zero, which loadTool reads back as p1.x.
        p2=new Point(((RotationTool)tool).getSweep(), 0);
			break;

			case ToolPointTransformer.TYPE_DILATION:
        p1=((DilationTool)tool).getPointA();
        p2=((DilationTool)tool).getPointB();
			break;

			case ToolPointTransformer.TYPE_VECTOR:
        p1=((NVectorTool)tool).getTip();
        p2=((NVectorTool)tool).getOrigin();
			break;
		}

    //save points
    if (p1!=null) {
      beginLine("");
      super.formatter.writePoint(out, p1);
      endLine("");
    }

    if (p2!=null) {
      beginLine("");
			super.formatter.writePoint(out, p2);
      endLine("");
    }

    unindent();
    writeLine("</Tool>");
  }

	private final void savePoint(Polygon p) {
			super.formatter.writePolygon(out, p);
	}

  public TransformationsSaver(MApplet applet) {
    super(applet);
    shapeApplet=(BasicShapeApplet)applet;
    control=(TransformCanvas)super.sourceCanvas;
  }

}
