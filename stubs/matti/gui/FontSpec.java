/* Stand-in for the missing matti library: a plain font of a given size. */
package matti.gui;

public class FontSpec extends MFont {

  public FontSpec(int size) { super("SansSerif", PLAIN, size); }
}
