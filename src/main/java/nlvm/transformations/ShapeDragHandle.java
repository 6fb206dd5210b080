/*
 * Drags the first point of a dilation tool by the pointer's movement since the drag began, snapped
 * to the grid. It then sets the tool's second point to that new position's offset from the
 * selected polygon's position. beginTransformation must run before transform so that the drag
 * origin is known.
 */
package nlvm.transformations;

import matti.shapes.TransformHandle;

/**
 * Drags the first point of a line tool and keeps its second point
 * relative to the selected polygon.
 */
class ShapeDragHandle extends TransformHandle {
  private DilationTool target;

  private matti.geom.Point startPoint=null;
  private matti.geom.Point fixedPoint=null;

  private matti.geom.Point dragOrigin;

  public void beginTransformation(matti.geom.Point pt) {
    this.dragOrigin=pt;
  }
  public void endTransformation(matti.geom.Point pt) {}
  public void transform(matti.geom.Point pt) {
    matti.geom.Point ptA=target.getPointA();

    // startPoint is a copy taken at construction, so each move adds the total displacement since
    // the drag began to the original spot instead of accumulating steps.
    matti.geom.Point p=getTargetCanvas().snapToGrid
      (startPoint.plus(pt.minus(dragOrigin)));
    target.setPointA(p);
    TransformCanvas parent=(TransformCanvas)getTargetCanvas();
    matti.shapes.PolygonElement poly=parent.getPolygon();
    // When no polygon is selected, only pointA moves.
    if (poly != null) {
      matti.geom.Point off=p.minus(poly.getPosition());
      target.setPointB(off);
    }
  }
  ShapeDragHandle(matti.shapes.ShapeCanvas tm, DilationTool l) {
    super(tm,l);
    this.target=l;
    fixedPoint=l.getPointB();
    startPoint=new matti.geom.Point(l.getPointA());
  }
}
