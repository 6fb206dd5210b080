/*
 * Stand-in for the missing matti library: the grid settings of a canvas. The grid size is the
 * pixel size of one world unit; the canvas subclass draws the grid it wants.
 */
package matti.draw;

import matti.gui.MApplet;

public class GridCanvas extends matti.gui.View {

  private boolean gridVisible = false;

  public GridCanvas(MApplet applet) { super(applet); }

  public void setGridSize(int pixels) { gridSize = pixels; }

  public void setSnapToGrid(boolean snap) { snapToGrid = snap; }

  public void setGridVisible(boolean visible) { gridVisible = visible; }

}
