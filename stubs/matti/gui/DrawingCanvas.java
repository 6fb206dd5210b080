/* Stand-in for the missing matti library: the shape canvas under the matti.gui name. */
package matti.gui;

public class DrawingCanvas extends matti.shapes.ShapeCanvas {

  public DrawingCanvas(MApplet applet) { super(applet); }
}
