/* Stand-in for the missing matti library: a group of shapes. */
package matti.shapes.group;

import matti.shapes.Item;

public class ShapeGroup extends ElementGroup {

  public ShapeGroup(matti.model.Drawing drawing) { super(drawing); }

  /** A press on the item then takes the whole group. */
  public void addShape(Item item) {
    addMember(item);
    if (item != null) item.setGroup(this);
  }
}
