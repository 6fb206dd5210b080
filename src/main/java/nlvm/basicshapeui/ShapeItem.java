package nlvm.basicshapeui;

import matti.gui.MColor;

/**
 * An item of the shape palette: its name and its colour.
 */
public abstract class ShapeItem {

  private final String name;
  private final MColor color;

  protected ShapeItem(String name, MColor color) {
    this.name = name;
    this.color = color;
  }

  public String getName() {
    return name;
  }

  public MColor getColor() {
    return color;
  }
}
