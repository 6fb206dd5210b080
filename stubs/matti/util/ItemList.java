/* Stand-in for the missing matti library: ItemList is the library's other name for an ObjectList. */
package matti.util;

public class ItemList extends ObjectList {

  public ItemList(int capacity) { super(capacity); }
}
