/* Stand-in for the missing matti library: a line of text. */
package matti.gui;

public class MLabel extends MComponent {

  private final String text;
  private boolean right = false;

  public MLabel(MComponent parent, String text) {
    super(parent);
    this.text = text;
  }

  public void alignRight() { right = true; }

  public void draw(MGraphics g) {
    g.setColor(java.awt.Color.black);
    int w = g.stringWidth(text);
    g.drawString(text, right ? width - w - 2 : 2, (height + font.getSize()) / 2 - 1);
  }
}
