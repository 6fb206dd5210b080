/* Stand-in for the missing matti library: a drawing style, the colour that lines or frames take. */
package matti.gui;

public class Style extends java.awt.Color {

  public static final Style PANEL = new Style(0x8c8c8c), CANVAS = new Style(0x404040),
      DEFAULT_FILL = new Style(0x303030), DEFAULT_STROKE = new Style(0x303030);

  public Style(int rgb) { super(rgb); }
}
