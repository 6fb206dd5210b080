package nlvm.transformations;

import matti.geom.Point;

/**
 * Bound to a PolygonShape; onPointMoved receives the anchor's centroid displacement after
 * placePoint or dragPoint.
 */
public interface ShapeListener {

  public PolygonShape getPolygon();

  //called when the bound polygon moves
  public void onPointMoved(Point delta);
}
