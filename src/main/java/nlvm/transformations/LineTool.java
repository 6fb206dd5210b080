/*
 * Models a reflection line: pointA is a point on the line and pointB serves as its direction, both
 * for drawing and for the long segment kept in segment. contains() records whether the pointer is
 * near pointA or near the line, and draw() uses those flags to thicken the line or enlarge the
 * handle. ToolPointTransformer reflects shape points across segment, and setPointA and setPointB
 * call onReset so the segment follows each change.
 */
package nlvm.transformations;

import matti.geom.Box;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Segment;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.shapes.ShapeCanvas;

/* LineTool - Defines a line reflection operation.
 */

public class LineTool extends NestedTransformation {

	protected Point pointA, pointB;
  protected int selectedRadius=6, radius=3;

  protected Segment segment;

  protected boolean nearLine=false, nearPointA=false;

  //Tests whether p is near pointA or near the line and remembers which.
  public boolean contains(Point p) {
		nearPointA=checkNearPointA(p);
		// Being near pointA takes priority, so after this call at most one of the two flags is
		// true.
		nearLine=!nearPointA&&checkNearLine(p);
    return nearPointA||nearLine;
  }

  public void draw(MGraphics destination) {
		destination.setColor(getColor());
    destination.drawLine(
			pointA.add(
        pointB.normalized().scale(-100)),
				pointA.add(
					pointB.normalized().scale(100)),
        nearLine?2:1);

    destination.drawCircle(
			new Circle(
        destination.toScreen(pointA).translate(0, -1), nearPointA?selectedRadius:radius));
  }

  //Draws a dashed line from a to b unless clipOnlyForParent is set.
  protected void applyEffect(MGraphics g,
		Point a, Point b, boolean clipOnlyForParent) {
    if (clipOnlyForParent)
      return;

    Segment line=new Segment(a,b);
    double length=line.length();
    Point direction=line.direction();

    //hash line
    g.setColor(strokeStyle);

    // Dashes are threshold long with gaps of ratio, and the last dash is cut at length; for
    // example length 9, threshold 4 and ratio 2 give dashes from 0 to 4 and from 6 to 9.
    for (double x=0; x<length; x+=threshold+ratio)
      g.drawSegment(a.add(direction.scale(x)),
        a.add(direction.scale(x+((x+threshold<length)?
						threshold:length-x))));
  }

  public boolean isNearLine() {
    return nearLine;
  }

  public void setNearLine(boolean x) {
    nearLine=x;
  }

  public boolean isNearPointA() {
    return nearPointA;
  }

  public void setNearPointA(boolean x) {
    nearPointA=x;
  }

	public Box getBoundingBox() {
		return new Box(pointA, getCoordinateSystem().pixelSize()
			*selectedRadius, getCoordinateSystem().pixelSize()*selectedRadius);
	}

  public Segment getSegment() {
    return segment;
  }

  public Point getPointA() {
    return pointA;
  }

  public Point getPointB() {
    return pointB;
  }

	public void setPointA(Point p) {
		pointA.set(p);
    onReset();
	}

	public void setPointB(Point p) {
		pointB.set(p);
    onReset();
	}

	public boolean checkNearLine(Point p) {
		Point sp=segment.closestPoint(p);
    // The tolerance is five pixels converted to world units by the coordinate system, so the hit
    // zone keeps the same screen size.
    return (sp.distance(p)<
			5*getCoordinateSystem().pixelSize());
	}

  public boolean checkNearPointA(Point p) {
    return (pointA.distance(p)<
			5*getCoordinateSystem().pixelSize());
  }

  public Point projectPoint(Point input) {
    return null;
  }

  //recompute the segment end points from pointA and pointB
  public void onReset() {
    // pointB is scaled here without normalizing, so the segment reaches 100 times pointB on either
    // side of pointA.
    Point p0=pointA.add(pointB.scale(-100)),
			p1=pointA.add(pointB.scale(100));
    segment.getStart().set(p0);
    segment.getEnd().set(p1);
  }

	public LineTool(matti.model.Drawing p, Point a, Point b) {
		super(p);

		super.order=ToolPointTransformer.TYPE_LINE;

		// The passed points are kept, not copied, so setPointA and setPointB change the caller's
		// objects in place.
		pointA=a;
		pointB=b;

		segment=new Segment(a.add(b.scale(-100)),
			a.add(b.scale(100)));

		outline=new Polygon(new Point[] {new Point(a)});
		label="line";
    super.strokeStyle=MColor.HATCH;
  }

  public LineTool(LineTool parent) {
    super(parent);

    pointA=new Point(parent.pointA);
    pointB=new Point(parent.pointB);

    segment=new Segment(parent.segment);

    nearLine=parent.nearLine;
    nearPointA=parent.nearPointA;

    onReset();
  }

}
