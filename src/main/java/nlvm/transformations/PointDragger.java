/*
 * Drags one shared point by the pointer's offset from where the drag began, snapped by the
 * coordinate system.
 */
package nlvm.transformations;

import matti.geom.Point;
import matti.shapes.Item;
import matti.shapes.ShapeCanvas;
import matti.shapes.ShapeTransformation;

public class PointDragger extends ShapeTransformation {

	private Point dragStart;
	private Point originalPoint;
  private Point targetPoint;

	public void beginTransformation(Point p) {
		dragStart=p;
	}

	public void endTransformation(Point p) {
	}

	public void transform(Point p) {
    targetPoint.set(
			getCoordinates().snap(
				originalPoint.add(
					p.subtract(dragStart))));
	}

	public PointDragger(ShapeCanvas parent,
		Item p, Point target) {
    super(parent, p);

    // The copy fixes the start position, since targetPoint itself moves on every transform call.
    originalPoint=new Point(target);
    targetPoint=target;
	}
}
