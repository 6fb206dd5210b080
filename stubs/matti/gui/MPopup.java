/* Stand-in for the missing matti library: a widget that opens a popup over the others. */
package matti.gui;

import java.awt.Graphics2D;

public interface MPopup {

  /** Draws the open popup, in the applet's pixels. */
  void paintPopup(Graphics2D g);

  /** A press while the popup was open, in the applet's pixels; the popup is closed by then. */
  void popupPressed(int x, int y);
}
