/*
 * Stand-in for the missing matti library: the applet that holds and draws the widgets and hands
 * them the mouse. init() builds it through initialize(); it is ready once that returns.
 */
package matti.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import matti.gui.options.GuiOptions;

public class MApplet extends java.applet.Applet implements MouseListener, MouseMotionListener {

  protected int width, height;
  final MComponent root = new MComponent(this, null);
  private boolean ready = false;
  private MComponent pressed;
  private MPopup popup;
  private Image buffer;

  public void init() {
    setLayout(null);
    width = getWidth();
    height = getHeight();
    root.setBounds(0, 0, width, height);
    root.setBackgroundColor(java.awt.Color.white);
    addMouseListener(this);
    addMouseMotionListener(this);
    initialize();
    ready = true;
    repaint();
  }

  protected void initialize() { }

  public boolean isReady() { return ready; }

  /** The text in the user's language; only the one language ships. */
  public String localize(String text) { return text; }

  public void refresh() { repaint(); }

  /** Opens popup over every widget until a press lands; null closes it. */
  public void setPopup(MPopup popup) {
    this.popup = popup;
    repaint();
  }

  public void update(Graphics g) { paint(g); }

  public void paint(Graphics g) {
    if (buffer == null || buffer.getWidth(null) != getWidth() || buffer.getHeight(null) != getHeight())
      buffer = createImage(Math.max(1, getWidth()), Math.max(1, getHeight()));
    if (buffer == null) return;
    Graphics2D b = (Graphics2D) buffer.getGraphics();
    if (GuiOptions.enabled) {
      b.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      b.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
    root.paintAll(b);
    if (popup != null)
      popup.paintPopup(b);
    b.dispose();
    g.drawImage(buffer, 0, 0, null);
  }

  public void mousePressed(MouseEvent e) {
    if (popup != null) {
      MPopup p = popup;
      setPopup(null);
      p.popupPressed(e.getX(), e.getY());
      return;
    }
    pressed = root.componentAt(e.getX(), e.getY());
    if (pressed != null && !pressed.isEnabled()) pressed = null;
    if (pressed != null)
      pressed.mousePressed(e.getX() - pressed.absoluteX(), e.getY() - pressed.absoluteY(), e.getModifiersEx());
  }

  public void mouseDragged(MouseEvent e) {
    if (pressed != null)
      pressed.mouseDragged(e.getX() - pressed.absoluteX(), e.getY() - pressed.absoluteY(), e.getModifiersEx());
  }

  public void mouseReleased(MouseEvent e) {
    MComponent c = pressed;
    pressed = null;
    if (c != null)
      c.mouseReleased(e.getX() - c.absoluteX(), e.getY() - c.absoluteY(), e.getModifiersEx());
  }

  public void mouseMoved(MouseEvent e) {
    MComponent c = root.componentAt(e.getX(), e.getY());
    if (c != null)
      c.mouseMoved(e.getX() - c.absoluteX(), e.getY() - c.absoluteY());
  }

  public void mouseClicked(MouseEvent e) { }

  public void mouseEntered(MouseEvent e) { }

  public void mouseExited(MouseEvent e) { }
}
