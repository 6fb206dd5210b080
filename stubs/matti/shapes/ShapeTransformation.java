/* Stand-in for the missing matti library: a handle on an item of a shape canvas. */
package matti.shapes;

public abstract class ShapeTransformation extends TransformHandle {

  public ShapeTransformation(ShapeCanvas canvas, Item target) { super(canvas, target); }

  public ShapeCanvas getCoordinates() { return (ShapeCanvas) getTargetCanvas(); }
}
