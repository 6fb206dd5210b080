/* Stand-in for the missing matti library: FilledShape is the library's other name for a Drawable. */
package matti.draw;

public class FilledShape extends Drawable {

  public FilledShape(matti.model.Drawing drawing) { super(drawing); }
}
