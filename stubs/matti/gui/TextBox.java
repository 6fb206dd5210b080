/* Stand-in for the missing matti library: a box that shows a line of text. */
package matti.gui;

public class TextBox extends MComponent {

  private String text = "";

  public TextBox(MComponent parent) { super(parent); }

  public void setBordered(boolean bordered) { border = bordered ? java.awt.Color.gray : null; }

  public void setText(String text) {
    this.text = text;
    redraw();
  }

  public void draw(MGraphics g) {
    g.setColor(java.awt.Color.black);
    g.drawString(text, 4, (height + font.getSize()) / 2 - 1);
  }
}
