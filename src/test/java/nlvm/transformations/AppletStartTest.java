/*
 * Checks the state each transform_type opens in: one tool of the matching class, three shapes and
 * an anchor polygon, with a dilation slider panel only in the dilation row; with no parameter,
 * composition starts with no tool, the first list at index 0 and the second disabled.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AppletStartTest extends Harness {

  @Test
  void eachModeStartsWithItsToolAndPreviewShapes() {
    Object[][] modes = {
      {"translation", NVectorTool.class}, {"reflection", LineTool.class},
      {"rotation", RotationTool.class}, {"dilation", DilationTool.class}};
    for (Object[] m : modes) {
      TransformationsApplet a = open("transform_type=" + m[0]);
      assertEquals(1, a.workspace.getPointCount(), (String)m[0]);
      assertEquals(m[1], a.workspace.getPoint(0).getClass(), (String)m[0]);
      assertEquals(3, shapeCount(a.workspace), (String)m[0]);
      assertNotNull(a.workspace.getPolygon(), (String)m[0]);
      assertEquals(m[0].equals("dilation"), a.dilationControl != null, (String)m[0]);
    }
    TransformationsApplet composition = open();
    assertEquals(0, composition.workspace.getPointCount());
    assertEquals(3, shapeCount(composition.workspace));
    assertEquals(0, composition.firstTransformBox.getSelectedIndex());
    assertFalse(composition.secondTransformBox.isEnabled());
  }
}
