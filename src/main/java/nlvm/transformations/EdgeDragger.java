package nlvm.transformations;

import matti.geom.Point;
import matti.geom.Segment;
import matti.shapes.Item;
import matti.shapes.ShapeCanvas;
import matti.shapes.ShapeTransformation;

//interactive edge dragging for polygons

public class EdgeDragger extends ShapeTransformation {

	private Point dragStart;
  private Segment targetEdge;
	private Point currentPoint; //edge split point
	private Segment leftEdge, rightEdge;
  private PolygonShape polygon;

	/**
	 * Splits targetEdge at the drag start into two edges that share currentPoint. The new edges go
	 * in the list where targetEdge was.
	 */
	public void beginTransformation(Point p) {
		dragStart=p;
		currentPoint=new Point(dragStart);

		//split the target edge into two edges sharing currentPoint
		leftEdge=new Segment(targetEdge.getStart(),
			currentPoint);
		rightEdge=new Segment(currentPoint, targetEdge.getEnd());

		//put the new edges in place of the target edge
    polygon=(PolygonShape)getTarget();
		polygon.getEdges().insertAfter(leftEdge, targetEdge);
		polygon.getEdges().insertAfter(rightEdge, leftEdge);
		polygon.getEdges().remove(targetEdge);

    polygon.rebuildPolygon();
	}

	/**
	 * A drag shorter than 10 pixels puts targetEdge back in place of the two halves.
	 */
	public void endTransformation(Point p) {
		//a short drag restores the original edge
		if (p.distance(dragStart)<10*getCoordinates().pixelSize()) {
			polygon.getEdges().insertBefore(targetEdge, leftEdge);
			polygon.getEdges().remove(leftEdge);
			polygon.getEdges().remove(rightEdge);

      polygon.rebuildPolygon();
    }
	}

	/**
	 * Moving the shared point in place moves the end of leftEdge and the start of rightEdge
	 * together.
	 */
	public void transform(Point p) {
		currentPoint.set(p);
	}

	public EdgeDragger(ShapeCanvas parent, Item p, Segment edge) {
		super(parent, p);
		targetEdge=edge;
	}
}
