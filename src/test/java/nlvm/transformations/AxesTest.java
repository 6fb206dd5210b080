/*
 * Checks that the canvas's axes box switches the axes and the grid together, and that show_axes,
 * show_grid and show_axes_cb set them at start.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AxesTest extends Harness {

  /** The axes box sits at the canvas's bottom left: the applet's (15, 490) in composition. */
  @Test
  void theAxesBoxTogglesTheAxesAndTheGrid() {
    TransformationsApplet a = open();
    click(a, 30, 500);
    assertTrue(a.workspace.isShowAxes());
    assertTrue(a.workspace.isShowGrid());
    click(a, 30, 500);
    assertFalse(a.workspace.isShowAxes());
    assertFalse(a.workspace.isShowGrid());
  }

  @Test
  void parametersSetTheAxesTheGridAndTheBox() {
    TransformationsApplet a = open("show_axes=true", "show_grid=true", "show_axes_cb=false");
    assertTrue(a.workspace.isShowAxes());
    assertTrue(a.workspace.isShowGrid());
    // With show_axes_cb=false the box is disabled, so the click after it is expected to leave the
    // axes shown.
    assertFalse(a.workspace.isAxesCheckboxEnabled());
    click(a, 30, 500);
    assertTrue(a.workspace.isShowAxes());
    // Only the value true is expected to turn the axes on; yes leaves them off.
    assertFalse(open("show_axes=yes").workspace.isShowAxes());
  }
}
