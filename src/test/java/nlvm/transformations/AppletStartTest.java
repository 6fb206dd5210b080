package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import appletviewer.AppletViewer;

class AppletStartTest {

  static TransformationsApplet open(String... args) {
    return AppletViewer.open(args);
  }

  @AfterEach
  void closeWindows() {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  private static int shapeCount(TransformCanvas c) {
    int n = 0;
    for (int i = 0; c.getElement(i) != null; i++)
      if (c.getShapeAt(i) != null) n++;
    return n;
  }

  @Test
  void eachModeStartsWithItsToolAndPreviewShapes() {
    Object[][] modes = {
      {"translation", NVectorTool.class, 3}, {"reflection", LineTool.class, 3},
      {"rotation", RotationTool.class, 3}, {"dilation", LineTool2.class, 3}};
    for (Object[] m : modes) {
      TransformationsApplet a = open("transform_type=" + m[0]);
      assertEquals(1, a.workspace.getPointCount(), (String)m[0]);
      assertEquals(m[1], a.workspace.getPoint(0).getClass(), (String)m[0]);
      assertEquals(m[2], shapeCount(a.workspace), (String)m[0]);
      assertNotNull(a.workspace.getPolygon(), (String)m[0]);
    }
    TransformationsApplet composition = open();
    assertEquals(0, composition.workspace.getPointCount());
    assertEquals(3, shapeCount(composition.workspace));
    assertNotNull(composition.firstTransformBox);
    assertFalse(composition.secondTransformBox.isEnabled());
  }
}
