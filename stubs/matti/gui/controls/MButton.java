/* Stand-in for the missing matti library: a push button. */
package matti.gui.controls;

import matti.gui.MComponent;
import matti.gui.MGraphics;

public class MButton extends MControl {

  public MButton(MComponent parent, String text) {
    super(parent, text);
    border = java.awt.Color.darkGray;
  }

  public void draw(MGraphics g) {
    g.setColor(down ? new java.awt.Color(0xb0b0b0) : new java.awt.Color(0xf2f2f2));
    g.fillRect(new matti.geom.Rect(0, 0, width, height));
    g.setColor(isEnabled() ? java.awt.Color.black : java.awt.Color.gray);
    g.drawString(text, (width - g.stringWidth(text)) / 2, (height + font.getSize()) / 2 - 1);
  }
}
