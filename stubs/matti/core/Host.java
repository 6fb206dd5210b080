/* Stand-in for the missing matti library: Host is the library's name for the canvas that hosts figures. */
package matti.core;

import matti.gui.MApplet;

public class Host extends matti.draw.GridCanvas {

  public Host(MApplet applet) { super(applet); }
}
