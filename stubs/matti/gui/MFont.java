/* Stand-in for the missing matti library: a font. */
package matti.gui;

public class MFont extends java.awt.Font {

  public MFont(String name, int style, int size) { super(name, style, size); }
}
