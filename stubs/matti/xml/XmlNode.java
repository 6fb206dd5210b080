/* Stand-in for the missing matti library: an element of an XML document, read through the JDK's parser. */
package matti.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlNode {

  private final Element element;

  XmlNode(Element element) { this.element = element; }

  /** The document's root element. */
  public static XmlNode parse(InputStream in) throws Exception {
    return new XmlNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
  }

  static XmlNode element(Node n) {
    while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
      n = n.getNextSibling();
    return n == null ? null : new XmlNode((Element) n);
  }

  public String getName() { return element.getTagName(); }

  /** The attribute's text, empty when it is missing. */
  public String getAttribute(String name) { return element.getAttribute(name); }

  public boolean hasAttribute(String name) { return element.hasAttribute(name); }

  public double getDouble(String name) { return Double.parseDouble(getAttribute(name)); }

  public XmlNode getFirstChild() { return element(element.getFirstChild()); }

  public XmlNode getNextSibling() { return element(element.getNextSibling()); }

  /** The first child element of that name, or null. */
  public XmlNode getChild(String name) {
    NodeIterator it = getChildren(name);
    return it.next();
  }

  /** The child elements of that name. */
  public NodeIterator getChildren(String name) {
    java.util.List<XmlNode> list = new java.util.ArrayList<XmlNode>();
    for (XmlNode n = getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getName().equals(name)) list.add(n);
    return new NodeIterator(list);
  }

  /** Every element of that name below this one. */
  public NodeIterator findAll(String name) {
    java.util.List<XmlNode> list = new java.util.ArrayList<XmlNode>();
    org.w3c.dom.NodeList nodes = element.getElementsByTagName(name);
    for (int i = 0; i < nodes.getLength(); i++)
      list.add(new XmlNode((Element) nodes.item(i)));
    return new NodeIterator(list);
  }
}
