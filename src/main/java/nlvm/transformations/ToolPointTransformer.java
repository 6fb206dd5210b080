/*
 * Maps an array of points through the current tool's transformation, choosing the mapping from the
 * tool's order code. Each mapping builds a new array holding only the first length points.
 * Rotation, dilation, line reflection and vector translation each cast the tool to its own class,
 * so the order code must match the tool's real type.
 */
package nlvm.transformations;

import matti.geom.Geometry;
import matti.geom.Point;

//---------------------------------------------------------------------------//
// Maps points through the transformation of the current tool.
//---------------------------------------------------------------------------//

public class ToolPointTransformer {

	public static final int TYPE_NONE=0, TYPE_LINE=1,
    TYPE_VECTOR=2, TYPE_CIRCLE=3, TYPE_DILATION=4,
		TYPE_OFFSET=5;

	private NestedTransformation tool=null;

  private TransformCanvas control;

	//---------------------------------------------------------------------------//
	// Properties
	//---------------------------------------------------------------------------//

	//registers this tool with the canvas
	void registerTool() {
		control.addPoint(tool);
	}

  //map all the point via the current transformation
	public Point[] transformPoints(Point[] points, int length) {
		// TYPE_VECTOR maps to the offset translation; TYPE_NONE, TYPE_OFFSET and unknown codes
		// fall through and return null.
		switch (tool.getOrder()) {
			case TYPE_DILATION:
        return transformDilation(points, length);
			case TYPE_VECTOR:
        return transformOffset(points, length);
			case TYPE_CIRCLE:
        return transformCircle(points, length);
			case TYPE_LINE:
        return transformLine(points, length);
		}
		return null;
	}

	private final Point[] transformCircle(Point[] points,
		int length) {
		Point[] newPoints=new Point[length];

    Point center=((RotationTool)tool).getCenter();

    //rotate each point around the center by the sweep
		for (int i=0; i< length; ++i) {
      // Each point's offset from center is rotated by the sweep and added back to center.
      newPoints[i]=center.
        add(
          Geometry.rotate(points[i].subtract(center),
          ((RotationTool)tool).getSweep())
              );
    }

    return newPoints;
	}

	private final Point[] transformDilation(Point[] points,
		int length) {
		((DilationTool)tool).onReset();
		Point[] newPoints=new Point[length];

		for (int i=0; i< length; ++i)
			newPoints[i]=((DilationTool)tool).moveTowards(points[i]);

		return newPoints;
	}

	/**
	 * onReset first rebuilds the segment from pointA and pointB, so the reflection uses the latest
	 * points.
	 */
	private final Point[] transformLine(Point[] points,
		int length) {
		((LineTool)tool).onReset();
		Point[] newPoints=new Point[length];

		for (int i=0; i< length; ++i) {
      Point test=points[i];
      Point sp=((LineTool)tool).
				getSegment().closestPoint(test);
      // The reflection is 2*sp - test: with the line on the x axis, test (3,2) has sp (3,0) and
      // maps to (3,-2).
      newPoints[i]=sp.add(sp.subtract(test));
    }

		return newPoints;
	}

	private final Point[] transformOffset(Point[] points,
		int length) {
		Point[] newPoints=new Point[length];

    for (int i=0; i< length; ++i)
			newPoints[i]=points[i].add(
				((NVectorTool)tool).getVector());
    return newPoints;
  }

	//---------------------------------------------------------------------------//
	// Construction and initialization.
	//---------------------------------------------------------------------------//

	public ToolPointTransformer(TransformCanvas parent, NestedTransformation a) {
		control=parent;
		tool=a;
	}

}
