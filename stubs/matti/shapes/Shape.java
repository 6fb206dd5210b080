/* Stand-in for the missing matti library: Shape is the library's other name for an Item. */
package matti.shapes;

public abstract class Shape extends Item {

  public Shape(matti.model.Drawing drawing) { super(drawing); }
}
