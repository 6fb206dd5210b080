/* Stand-in for the missing matti library: named fill colours. */
package matti.gui;

public class MColors {

  public static final MColor PINK = new MColor(0xf4a6c0), YELLOW = new MColor(0xf7e36b),
      PANEL_BACKGROUND = new MColor(0xe4e4e4), ORANGE = new MColor(0xf5a347),
      LIGHT_GRAY = new MColor(0xbdbdbd), HIGHLIGHT = new MColor(0x7fd0f0),
      GREEN = new MColor(0x8fd17f), BLUE = new MColor(0x8fa8f0);
}
