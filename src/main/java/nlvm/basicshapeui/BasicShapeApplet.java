package nlvm.basicshapeui;

import java.io.OutputStreamWriter;

import matti.gui.MApplet;
import matti.gui.MFont;
import matti.gui.MPanel;
import matti.gui.controls.ControlEvent;
import matti.gui.controls.ControlListener;
import matti.gui.controls.MButton;
import matti.gui.controls.MControl;
import matti.gui.controls.ShapeButton;
import matti.util.ObjectList;

/**
 * An applet of shapes on a canvas: the canvas on the left, the shape palette on the right above
 * the panel of control buttons. A subclass makes the canvas, the shapes and the controls; the
 * loader and saver of a FooApplet are FooLoader and FooSaver.
 */
public class BasicShapeApplet extends MApplet {

  public static final String INIT_FILE = "init_file";
  public static final String SHOW_AUTHOR_BTN = "show_author_btn";

  protected int controlRows = 1;
  protected MFont labelFont = new MFont("Arial", MFont.BOLD, 11);
  protected MPanel buttonPanel;
  protected int panelX, panelY, panelWidth = 130, panelHeight;
  protected int buttonsTop = 10, buttonX = 10, buttonWidth, rowHeight = 30, rowSpacing = 5;
  protected int canvasX, canvasY, canvasWidth, canvasHeight;
  protected int bottomMargin = 10, gap = 5;
  protected ShapePalette shapePalette;
  protected ObjectList shapeList;
  protected ShapeTransformable canvas;

  /**
   * Starts the applet: the controls, the workspace, the shapes and their buttons, the transform,
   * then the setup of init_file and the author button.
   */
  protected void initialize() {
    initControls();
    createWorkspace();
    createShapes();
    attachShapes();
    runTransform();
    if (getParameter(INIT_FILE) != null)
      ((ShapeLoader)create("Loader")).load(getParameter(INIT_FILE));
    if (Boolean.valueOf(getParameter(SHOW_AUTHOR_BTN)).booleanValue())
      addAuthorButton();
  }

  /** Lays out the control panel at the bottom right, tall enough for controlRows rows. */
  protected void initControls() {
    panelX = width - panelWidth - bottomMargin;
    panelHeight = 2 * buttonsTop + controlRows * rowHeight + (controlRows - 1) * rowSpacing;
    panelY = height - bottomMargin - panelHeight;
    buttonWidth = panelWidth - 2 * buttonX;
  }

  /** Lays out the workspace left of the panels; the subclass makes the canvas. */
  protected void createWorkspace() {
    canvasX = bottomMargin;
    canvasY = bottomMargin;
    canvasWidth = panelX - 2 * gap - canvasX;
    canvasHeight = height - canvasY - bottomMargin;
  }

  protected void createShapes() { }

  /** Places the palette above the control panel, with a button for each shape of shapeList. */
  protected void attachShapes() {
    shapePalette.place(panelX, canvasY, panelWidth, panelY - 2 * gap - canvasY);
    int w = (panelWidth - 3 * gap) / 2, h = 50;
    for (int i = 0; i < shapeList.size(); i++) {
      BasicShape s = (BasicShape)shapeList.get(i);
      new ShapeButton(shapePalette, s, s.getPolygon(), s.getColor(), canvas)
          .place(gap + (i % 2) * (w + gap), gap + (i / 2) * (h + gap), w, h);
    }
  }

  /** Builds the transform the applet shows; runs after the shapes are attached. */
  protected void runTransform() { }

  /** A button under the shape buttons that writes the current setup to standard output. */
  private void addAuthorButton() {
    MButton author = new MButton(shapePalette, "Save setup");
    author.setFont(labelFont);
    author.place(gap, gap + (shapeList.size() + 1) / 2 * 55, panelWidth - 2 * gap, rowHeight);
    author.addControlListener(new ControlListener() {
      public void buttonReleased(MControl c) {
        ((ShapeSaver)create("Saver")).save(new OutputStreamWriter(System.out));
      }

      public void stateChanged(ControlEvent e) { }
    });
  }

  /** The class named after this applet's, Applet replaced by suffix, made for this applet. */
  private Object create(String suffix) {
    try {
      return Class.forName(getClass().getName().replaceFirst("Applet$", "") + suffix)
          .getConstructor(MApplet.class).newInstance(this);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no " + suffix + " for " + getClass().getName(), e);
    }
  }
}
