package nlvm.basicshapeui;

import matti.gui.MApplet;
import matti.gui.MColors;
import matti.util.ItemList;

/**
 * The panel of shape buttons, and the shapes it offers by name.
 */
public class ShapePalette extends matti.gui.MPanel {

  private final ItemList shapes = new ItemList(6);

  public ShapePalette(MApplet applet) {
    super(applet);
    setStyle(matti.gui.Style.PANEL);
    setBackgroundColor(MColors.PANEL_BACKGROUND);
  }

  public void add(ShapeItem shape) {
    shapes.add(shape);
  }

  public ItemList getShapes() {
    return shapes;
  }

  /** The shape of that name, or null. */
  public ShapeItem getShape(String name) {
    for (Object s : shapes)
      if (((ShapeItem)s).getName().equals(name))
        return (ShapeItem)s;
    return null;
  }
}
