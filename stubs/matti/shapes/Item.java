/* Stand-in for the missing matti library: Item is the library's other name for an Element. */
package matti.shapes;

public abstract class Item extends Element {

  public Item(matti.model.Drawing drawing) { super(drawing); }
}
