/* Stand-in for the missing matti library: a list of objects. */
package matti.util;

import java.util.Enumeration;
import java.util.Vector;

public class ObjectList extends Vector<Object> {

  public ObjectList() { }

  public ObjectList(int capacity) { super(capacity); }

  /** The item at index, or null past either end. */
  public Object itemAt(int index) {
    return index >= 0 && index < size() ? get(index) : null;
  }

  public void empty() { removeAllElements(); }

  /** Walks a copy, so the list may be changed during the walk. */
  public Enumeration enumerate() { return new Vector<Object>(this).elements(); }

  public Enumeration reverseEnumerate() {
    Vector<Object> copy = new Vector<Object>(this);
    java.util.Collections.reverse(copy);
    return copy.elements();
  }

  public void insertAfter(Object item, Object ref) { insertElementAt(item, indexOf(ref) + 1); }

  public void insertBefore(Object item, Object ref) { insertElementAt(item, indexOf(ref)); }
}
