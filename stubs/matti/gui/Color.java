/* Stand-in for the missing matti library: Color is the library's other name for an MColor. */
package matti.gui;

public class Color extends MColor {

  public static final Color DEFAULT = new Color(0x1f3f9f), HELPER = new Color(0x7f7f7f),
      FIELD_BACKGROUND = new Color(0xffffff);

  public Color(int rgb) { super(rgb); }
}
