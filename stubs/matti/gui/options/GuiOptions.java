/* Stand-in for the missing matti library: the options of all widgets; enabled smooths their drawing. */
package matti.gui.options;

public class GuiOptions {

  public static boolean enabled = false;
}
