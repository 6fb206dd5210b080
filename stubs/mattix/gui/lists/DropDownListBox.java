/*
 * Stand-in for the missing mattix library: a drop-down list. A press opens its list over the
 * other widgets; a pick there selects the item and tells the listeners.
 */
package mattix.gui.lists;

import java.awt.Graphics2D;
import java.util.Enumeration;

import matti.geom.Rect;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.gui.MPopup;
import matti.util.ObjectList;

public class DropDownListBox extends MComponent implements MPopup {

  private final ObjectList items = new ObjectList(), listeners = new ObjectList();
  private int selected = -1, maxLines = 8, popupLocation = 0;

  public DropDownListBox(MComponent parent) {
    super(parent);
    border = java.awt.Color.darkGray;
  }

  public void addItem(String text, Object data) { items.add(new ListItem(text, data)); }

  public void addListener(DropDownListBoxListener l) { listeners.add(l); }

  public void setMaxDropDownLines(int lines) { maxLines = lines; }

  /** 0 opens the list below the box where it fits and above it elsewhere, 1 always below, 2 always above. */
  public void setPopupLocation(int location) { popupLocation = location; }

  public int getSelectedIndex() { return selected; }

  /** Selects without telling the listeners. */
  public void setSelected(int index) {
    selected = index;
    redraw();
  }

  /** Selects and tells the listeners, as a pick does. */
  public void selectItem(int index) {
    setSelected(index);
    ListItem item = (ListItem) items.itemAt(index);
    Enumeration e = listeners.enumerate();
    while (e.hasMoreElements())
      ((DropDownListBoxListener) e.nextElement()).listItemSelected(this, item);
  }

  public void draw(MGraphics g) {
    g.setColor(isEnabled() ? java.awt.Color.white : new java.awt.Color(0xdddddd));
    g.fillRect(new Rect(0, 0, width, height));
    g.setColor(isEnabled() ? java.awt.Color.black : java.awt.Color.gray);
    ListItem item = (ListItem) items.itemAt(selected);
    if (item != null)
      g.drawString(item.text, 4, (height + font.getSize()) / 2 - 1);
    g.drawString("\u25be", width - 12, (height + font.getSize()) / 2 - 1);
  }

  public void mousePressed(int x, int y, int modifiers) { getHost().setPopup(this); }

  /** The open list, in the applet's pixels. */
  private Rect popupArea() {
    int lines = Math.min(maxLines, items.size()), h = lines * height;
    int below = absoluteY() + height, above = absoluteY() - h;
    boolean down = popupLocation == 1 || popupLocation == 0 && below + h <= getHost().getHeight();
    return new Rect(absoluteX(), down ? below : above, width, h);
  }

  public void paintPopup(Graphics2D g) {
    Rect r = popupArea();
    g.setColor(java.awt.Color.white);
    g.fill(r);
    g.setFont(font);
    for (int i = 0; i < r.height / height; i++) {
      if (i == selected) {
        g.setColor(new java.awt.Color(0xc8daf0));
        g.fillRect(r.x, r.y + i * height, r.width, height);
      }
      g.setColor(java.awt.Color.black);
      g.drawString(((ListItem) items.get(i)).text, r.x + 4, r.y + i * height + (height + font.getSize()) / 2 - 1);
    }
    g.setColor(java.awt.Color.darkGray);
    g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
  }

  public void popupPressed(int x, int y) {
    Rect r = popupArea();
    if (r.contains(x, y))
      selectItem((y - r.y) / height);
  }
}
