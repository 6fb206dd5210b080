/* Stand-in for the missing matti library: the shape canvas under the matti.draw name. */
package matti.draw;

import matti.gui.MApplet;

public class DrawingCanvas extends matti.gui.DrawingCanvas {

  public DrawingCanvas(MApplet applet) { super(applet); }
}
