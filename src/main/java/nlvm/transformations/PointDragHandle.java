package nlvm.transformations;

import matti.shapes.TransformHandle;

/**
 * Drags the first point of a line tool. If the tool was near its line when
 * the drag began, its second point is set instead, once the pointer is far
 * enough away from the first point.
 */
class PointDragHandle extends TransformHandle {
  private LineTool target;

  private matti.geom.Point startPoint=null;
  private matti.geom.Point fixedPoint=null;

  private matti.geom.Point dragOrigin;

  public void beginTransformation(matti.geom.Point pt) {
    this.dragOrigin=pt;
  }
  public void endTransformation(matti.geom.Point pt) {}
  public void transform(matti.geom.Point pt) {
    matti.geom.Point ptA=target.getPointA();
    if (fixedPoint != null) {
      //React only once the pointer is far enough from pointA.
      if (pt.distance(ptA) > getTargetCanvas().getPixelSize() * 5) {
        //Set pointB to the offset from pointA.
        target.setPointB(pt.minus(ptA));
        fixedPoint=target.getPointB();
      }
    }
    else {
      // pointA follows the drag delta from where the drag began, snapped to the grid.
      matti.geom.Point p=getTargetCanvas().snapToGrid
  (startPoint.plus(pt.minus(dragOrigin)));
      target.setPointA(p);
    }
    ((TransformCanvas)getTargetCanvas()).refreshPoints();
  }
  PointDragHandle(matti.shapes.ShapeCanvas tm, LineTool l) {
    super(tm,l);
    this.target=l;
    // The mode is chosen once, at drag start.
    if (l.isNearLine())
      fixedPoint=l.getPointB();
    else
      startPoint=new matti.geom.Point(l.getPointA());
  }
}
