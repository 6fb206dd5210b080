/* Stand-in for the missing matti library: a panel that holds other widgets. */
package matti.gui;

public class MPanel extends MComponent {

  public MPanel(MApplet applet) { super(applet); }

  public MPanel(MComponent parent) { super(parent); }
}
