/* Stand-in for the missing matti library: Drawing is the library's name for the canvas of a model. */
package matti.model;

import matti.gui.MApplet;

public class Drawing extends matti.core.Host {

  public Drawing(MApplet applet) { super(applet); }
}
