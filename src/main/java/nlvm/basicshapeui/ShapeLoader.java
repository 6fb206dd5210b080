package nlvm.basicshapeui;

import java.io.InputStream;
import java.net.URL;

import matti.gui.MApplet;
import matti.xml.XmlNode;
import matti.xml.XmlValueReader;

/**
 * Reads a saved setup onto the applet's canvas. The document holds the transformations and a
 * Shapes element with the shapes, tools and settings.
 */
public abstract class ShapeLoader {

  protected final MApplet ownerApplet;
  protected final ShapeTransformable canvas;
  protected final XmlValueReader valueReader = new XmlValueReader();

  public ShapeLoader(MApplet applet) {
    ownerApplet = applet;
    canvas = ((BasicShapeApplet)applet).canvas;
  }

  /**
   * Loads the setup at path, relative to the applet's document. One that cannot be read is
   * reported and the canvas is reset.
   */
  public void load(String path) {
    try (InputStream in = new URL(ownerApplet.getDocumentBase(), path).openStream()) {
      loadTransformations(XmlNode.parse(in));
    }
    catch (Exception e) {
      System.out.println("Error:: setup " + path + " could not be read: " + e);
      reset();
    }
  }

  /** Reads the document; here, the children of its Shapes element. */
  protected void loadTransformations(XmlNode node) {
    XmlNode shapes = node.getChild("Shapes");
    if (shapes != null)
      loadChildren(shapes);
  }

  protected abstract void loadChildren(XmlNode parentNode);

  /** Puts the canvas back as the applet starts it. */
  public abstract void reset();
}
