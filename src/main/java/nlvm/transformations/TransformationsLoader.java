/*
 * Reads a saved transformations document back into the canvas and applet. loadTransformations
 * clears and hides the canvas, restores the selected transform types and hands over to the
 * inherited loader; loadChildren dispatches each child element to the shape, group, tool, grid,
 * axes and target readers, then refreshes the tools and shows the canvas. Missing optional
 * attributes leave the current setting alone, while a tool without an index or type is reported
 * and skipped. The tool and anchor formats mirror TransformationsSaver.
 */
package nlvm.transformations;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.shapes.Item;
import matti.shapes.Shape;
import matti.shapes.group.ShapeGroup;
import matti.util.ObjectList;
import matti.xml.NodeIterator;
import matti.xml.XmlNode;
import matti.xml.XmlValueReader;

import nlvm.basicshapeui.BasicShapeApplet;
import nlvm.basicshapeui.ShapeLoader;

public class TransformationsLoader extends ShapeLoader {
	private TransformCanvas control;
  private BasicShapeApplet shapeApplet;

	protected int firstIndex=0, secondIndex=0;

  protected void loadTransformations(XmlNode node) {
    Integer transType=null;

    control.clearShapes();

    // The canvas stays hidden until loadChildren ends with setHidden(false).
    control.setHidden(true);

    if (shapeApplet instanceof TransformationsApplet) {

      //read back selected transforms
      for (int i=1; i<=2; ++i) {
        XmlNode tNode=node.getChild("Transform"+i);
				transType=readInteger(tNode, "type");
        // Reading stops at the first Transform element without a type, so a missing Transform1
        // also skips Transform2.
        if (transType==null) break;

        if (i==1)
          ((TransformationsApplet)shapeApplet).selectFirstTransform(transType.intValue());
        else
          ((TransformationsApplet)shapeApplet).selectSecondTransform(transType.intValue());
      }
    }

    super.loadTransformations(node);
  }

  protected void loadAxes(XmlNode axesNode) {
    Boolean flag=readBoolean(axesNode, "visible");
		if (flag!=null) control.setShowAxes(flag.booleanValue());

    String colorStr=axesNode.getAttribute("color");
		if (colorStr!=null&&colorStr.length()>0)
      control.setAxesColor(super.valueReader.parseColor(colorStr));

    flag=readBoolean(axesNode, "showCheckbox");
		if (flag!=null)
      control.setAxesCheckboxEnabled(flag.booleanValue());
  }

  protected Boolean readBoolean(XmlNode node, String name) {
    if (node!=null) {
			String flagStr=node.getAttribute(name);
			// new Boolean gives true only for the text true in any letter case; any other nonempty
			// text becomes false, and a null node gives null.
			if (flagStr.length()!=0)
				return new Boolean(flagStr);
		}
    return null;
  }

  //process grid node to set grid parameters
  protected void loadGrid(XmlNode gridNode) {
    Boolean flag=readBoolean(gridNode, "visible");
		if (flag!=null) control.setShowGrid(flag.booleanValue());

    String colorStr=gridNode.getAttribute("color");
		if (colorStr!=null&&colorStr.length()>0)
      control.setGridColor(super.valueReader.parseColor(colorStr));
  }

  protected Integer readInteger(XmlNode node, String name) {
    if (node!=null) {
			String intStr=node.getAttribute(name);
			// Nonnumeric text makes new Integer throw NumberFormatException; a null node or empty
			// attribute gives null.
			if (intStr.length()!=0)
				return new Integer(intStr);
		}
    return null;
  }

	public void reset() {
      // Clearing the shapes and rerunning the applet's transform rebuilds the canvas contents
      // before the repaint.
      super.canvas.clearShapes();
      ((TransformationsApplet)shapeApplet).runTransform();
      super.canvas.refresh();
  }

  protected Shape loadShape(XmlNode shapeNode) {
    PolygonShape pt=null;

    String colorStr=shapeNode.getAttribute("fillColor");
    MColor color=colorStr.length()==0?null:
      super.valueReader.parseColor(colorStr);

    XmlNode polyNode=shapeNode.getChild("CPolygon");
    Polygon p=super.valueReader.readPolygon(polyNode);

    String[] labs=null;

    // When the CPolygon cannot be read, p is null and null is returned without adding a shape.
    if (p!=null) {

      //read optional labels
      labs=new String[p.pointCount()];
      // count advances for every CPoint, labelled or not, so labs stays aligned with the polygon's
      // points; labels on only the first and third points leave labs[1] null.
      int count=0;
      boolean hasLabels=false;

      NodeIterator it=polyNode.getChildren("CPoint");
      while (it.hasNext()) {
        XmlNode pNode=it.next();
        if (pNode.hasAttribute("label")) {
          labs[count]=pNode.getAttribute("label");
          hasLabels=true;
        }
        ++count;
      }

      // With no label at all, labs becomes null and PolygonShape allocates no label rows.
      if (!hasLabels) labs=null;

      pt=control.addLabeledShape(p, color, labs);
      pt.setVisible(false);

      //if the shape is marked as anchor, hand it to the canvas
      if (shapeNode.getChild("Anchor")!=null)
        control.setSelectedShape(pt);

      return pt;
    }
    else
      return pt;
  }

  protected void loadShapeGroup(XmlNode groupNode) {
    ObjectList ls=new ObjectList();

    NodeIterator it=groupNode.getChildren("Shape");
    // Each Shape child is loaded onto the canvas, then all of them are joined in a new ShapeGroup
    // on the same canvas.
    while (it.hasNext())
      ls.add(loadShape(it.next()));

    //invoke combiner
    ShapeGroup group=new ShapeGroup(super.canvas);

    Enumeration elements=ls.enumerate();
    while (elements.hasMoreElements())
      group.addShape((Item)elements.nextElement());
  }

  //set up ghost shapes
  protected void loadTarget(XmlNode targetNode) {
    ObjectList vec=new ObjectList();
    XmlValueReader reader=new XmlValueReader();
    // findAll collects every CPolygon under the target, and the polygons become the canvas's ghost
    // shapes.
    NodeIterator it=targetNode.findAll("CPolygon");
      while (it.hasNext())
        vec.add(reader.readPolygon(it.next()));

    control.setGhostShapes(vec);
  }

	protected NestedTransformation loadTool(XmlNode toolNode,
	    boolean fromController) {
    //tool type and index
    int index=-1, toolType=0;

    Integer value=readInteger(toolNode, "index");
    if (value==null) {
      System.out.println("Error:: tool index missing or invalid!");
      return null;
    }

		index=value.intValue();

    value=readInteger(toolNode, "type");
    if (value==null) {
      System.out.println("Error:: tool type missing or invalid!");
      return null;
    }

		toolType=value.intValue();

    NestedTransformation tool=null;

    // With fromController the tool already in canvas slot index is updated; otherwise the applet
    // creates a fresh tool of toolType.
    if (fromController)
			tool=control.getPoint(index);
    else
			tool=((TransformationsApplet)shapeApplet).createTransform(toolType);

    if (tool==null) {
      System.out.println("Tool failed to create!"+toolType);
      return tool;
    }

    NodeIterator it=toolNode.getChildren("CPoint");
    // The first two CPoint children become p0 and p1; a null from it.next() means fewer than two
    // points.
    XmlNode node=it.next();

    Point p0=node==null?null:
			super.valueReader.readPoint(node);
    node=it.next();
    Point p1=node==null?null:
			super.valueReader.readPoint(node);

    if (p0==null||p1==null) {
      System.out.println("Warning:: point "+(p0==null?1:2)+
					" is invalid. Unable to initialize tool, using deafalut settings!");
      // Without both points the tool keeps the settings it already has.
      return tool;
    }

		// The point pair means different things per type: line points A and B, vector tip then
		// origin, rotation center then a point whose x is the sweep, and dilation points A and B;
		// this order matches saveTool.
		switch (toolType) {
		case ToolPointTransformer.TYPE_LINE:
			((LineTool)tool).setPointA(p0);
			((LineTool)tool).setPointB(p1);
			break;
		case ToolPointTransformer.TYPE_VECTOR:
			((NVectorTool)tool).setTip(p0);
			((NVectorTool)tool).setOrigin(p1);
			break;
		case ToolPointTransformer.TYPE_CIRCLE:
			((RotationTool)tool).placePoint(p0);
			((RotationTool)tool).setSweep(p1.x);
			break;
		case ToolPointTransformer.TYPE_DILATION:
			((DilationTool)tool).setPointA(p0);
			((DilationTool)tool).setPointB(p1);

      // Only dilation tools store a slider position, and it goes to the shared canvas listener.
      double x=toolNode.getDouble("slider_pos");
      control.getListener().setValue(x);
			break;
		default:
			// TYPE_OFFSET and TYPE_NONE also land here, and the tool is still returned unchanged.
			System.out.println("Error:: unsupported Tool type:"+toolType);
		}

    return tool;
  }

  protected void loadChildren(XmlNode parentNode) {
      for (XmlNode node=parentNode.getFirstChild(); node!=null;
          node=node.getNextSibling()) {
        String name=node.getName();
        if (name==null||name.length()==0) continue;

        // Tools are loaded with fromController true, so saved tools update the tools already on
        // the canvas instead of creating new ones.
        if ("Shape".equals(name))
          loadShape(node);
        else if ("ShapeGroup".equals(name))
          loadShapeGroup(node);
        else if ("Tool".equals(name))
          loadTool(node, true);
        else if ("Grid".equals(name))
          loadGrid(node);
        else if ("Axes".equals(name))
          loadAxes(node);
        else if ("Target".equals(name))
          loadTarget(node);
        else
          System.out.println("Node type:"+name+" not recognized!");
      }

    // Tools are refreshed before the canvas is shown again, ending the hidden state set in
    // loadTransformations.
    control.refreshPoints();
    control.setHidden(false);
  }

	//---------------------------------------------------------------------------//
	// Construction and initialization.
	//---------------------------------------------------------------------------//

	public TransformationsLoader(MApplet applet) {
		super(applet);
    // Both casts require a BasicShapeApplet owner and a TransformCanvas, or construction fails
    // with ClassCastException.
    shapeApplet=(BasicShapeApplet)ownerApplet;
		control=(TransformCanvas)super.canvas;
	}

}
