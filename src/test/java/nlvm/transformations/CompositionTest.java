/*
 * Drives the two transform lists of composition mode and checks the tools they put on the canvas
 * and the copies those tools make. In either list, index 1 gives a LineTool, 2 an NVectorTool, 3 a
 * RotationTool and 0 none. The first list's tool sits at point 0 and the second's at point 1. The
 * second list is expected to be enabled only while the first has a choice.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import matti.geom.Point;
import matti.geom.Polygon;

class CompositionTest extends Harness {

  /** The first list sits at the applet's (143, 525) to (253, 545); its list opens above it. */
  @Test
  void aPickInTheOpenListChoosesTheFirstTransform() {
    TransformationsApplet a = open();
    // The first click opens the list; the second picks the entry 20 pixels above the box, which is
    // expected to be index 3.
    click(a, 200, 535);
    click(a, 200, 515);
    assertEquals(3, a.firstTransformBox.getSelectedIndex());
    assertEquals(RotationTool.class, a.workspace.getPoint(0).getClass());
    assertTrue(a.secondTransformBox.isEnabled());
  }

  @Test
  void theSecondChoiceFollowsTheFirstAndReplacesAnEarlierSecond() {
    TransformationsApplet a = open();
    TransformCanvas c = a.workspace;
    // A second transform chosen while the first is still 0 adds no tool.
    a.secondTransformBox.selectItem(2);
    assertEquals(0, c.getPointCount());
    a.firstTransformBox.selectItem(1);
    a.secondTransformBox.selectItem(3);
    assertEquals(2, c.getPointCount());
    assertEquals(LineTool.class, c.getPoint(0).getClass());
    assertEquals(RotationTool.class, c.getPoint(1).getClass());
    a.secondTransformBox.selectItem(2);
    assertEquals(2, c.getPointCount());
    assertEquals(NVectorTool.class, c.getPoint(1).getClass());
    a.secondTransformBox.selectItem(0);
    assertEquals(1, c.getPointCount());
    assertEquals(LineTool.class, c.getPoint(0).getClass());
    // Changing the first choice is expected to drop the second tool and put the second list back
    // to 0.
    a.firstTransformBox.selectItem(2);
    assertEquals(1, c.getPointCount());
    assertEquals(0, a.secondTransformBox.getSelectedIndex());
    a.firstTransformBox.selectItem(0);
    assertEquals(0, c.getPointCount());
    assertFalse(a.secondTransformBox.isEnabled());
  }

  @Test
  void theSecondToolIsPlacedForTheFirstChoice() {
    TransformationsApplet a = open();
    // unit is the anchor polygon's bounding-box width, and the second tool's expected places scale
    // with it; for example, unit 2 puts the rotation centre after a reflection at (-6, 2).
    double unit = a.workspace.getPolygon().getBoundingBox().getWidth();
    a.firstTransformBox.selectItem(1);
    a.secondTransformBox.selectItem(3);
    RotationTool r = (RotationTool)a.workspace.getPoint(1);
    assertNear(new Point(-3 * unit, unit), r.getCenter(), 1e-9);
    assertEquals(Math.PI * 4 / 3, r.getSweep(), 1e-9);
    a.firstTransformBox.selectItem(2);
    a.secondTransformBox.selectItem(1);
    assertNear(new Point(1, 0), ((LineTool)a.workspace.getPoint(1)).getPointB(), 1e-9);
    a.firstTransformBox.selectItem(3);
    a.secondTransformBox.selectItem(2);
    assertNear(new Point(-4 * unit, -unit), ((NVectorTool)a.workspace.getPoint(1)).getVector(), 1e-9);
  }

  @Test
  void theCopiesApplyTheSecondTransformToTheFirstsResult() {
    TransformationsApplet a = open();
    a.firstTransformBox.selectItem(3);
    a.secondTransformBox.selectItem(1);
    RotationTool r = (RotationTool)a.workspace.getPoint(0);
    LineTool l = (LineTool)a.workspace.getPoint(1);
    Point p = a.workspace.getPolygon().getOutline().getFirstPoint();
    Point turned = r.getCenter().add(p.subtract(r.getCenter()).rotate(r.getSweep()));
    // Mirrors the turned point across the vertical line through pointA, keeping y: pointA.x 2 and
    // turned.x 5 give x -1.
    Point mirrored = new Point(2 * l.getPointA().x - turned.x, turned.y);
    // Matching the first ghost point shows that the reflection acts on the rotation's result, not
    // on the original shape.
    Polygon ghost = (Polygon)a.workspace.buildGhostShapes().get(0);
    assertNear(mirrored, ghost.getFirstPoint(), 1e-9);
  }

  @Test
  void clearRemovesTheShapesAndPutsBothListsBack() {
    TransformationsApplet a = open();
    a.firstTransformBox.selectItem(2);
    a.secondTransformBox.selectItem(3);
    // Here, unlike clear in a single mode, the tools are removed too.
    a.buttonReleased(a.clearButton);
    assertEquals(0, shapeCount(a.workspace));
    assertEquals(0, a.workspace.getPointCount());
    assertEquals(0, a.firstTransformBox.getSelectedIndex());
    assertEquals(0, a.secondTransformBox.getSelectedIndex());
    assertFalse(a.secondTransformBox.isEnabled());
  }
}
