/* Stand-in for the missing matti library: a colour. */
package matti.gui;

public class MColor extends Style {

  public static final MColor GUIDE_COLOR = new MColor(0x9aa7b5), GHOST_COLOR = new MColor(0xdcdcdc),
      BACKGROUND_COLOR = new MColor(0xffffff), LABEL_COLOR = new MColor(0x202020),
      TEXT = new MColor(0x000000), OUTLINE_COLOR = new MColor(0x000000),
      HATCH = new MColor(0x606060);

  public MColor(int rgb) { super(rgb); }
}
