/* Stand-in for the missing matti library: Drawable is the library's other name for a Shape. */
package matti.draw;

public class Drawable extends matti.shapes.Shape {

  public Drawable(matti.model.Drawing drawing) { super(drawing); }
}
