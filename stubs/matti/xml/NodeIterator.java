/* Stand-in for the missing matti library: walks a list of XML elements. */
package matti.xml;

import java.util.Iterator;
import java.util.List;

public class NodeIterator {

  private final Iterator<XmlNode> nodes;

  NodeIterator(List<XmlNode> nodes) { this.nodes = nodes.iterator(); }

  public boolean hasNext() { return nodes.hasNext(); }

  /** The next element, or null past the last. */
  public XmlNode next() { return nodes.hasNext() ? nodes.next() : null; }
}
