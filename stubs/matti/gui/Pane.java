/* Stand-in for the missing matti library: a panel with margins inside its frame. */
package matti.gui;

public class Pane extends MComponent {

  public Pane(MApplet applet) { super(applet); }

  public Pane(Pane container) { super(container); }

  /** The frame's width on each side. */
  public Margins getMargins() { return new Margins(border == null ? 0 : 1); }

  public String formatNumber(double value, int decimals) { return matti.util.TextUtils.format(value, decimals); }

  public static class Margins {

    private final int width;

    Margins(int width) { this.width = width; }

    public int left() { return width; }

    public int top() { return width; }
  }
}
