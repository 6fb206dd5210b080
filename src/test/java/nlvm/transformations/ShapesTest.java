/*
 * Works on shapes with clicks and drags: adding a shape from the palette, moving the anchor,
 * moving one corner, deleting and clearing. Drops are expected to snap to whole coordinates, and
 * the tools and copies to follow.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import matti.geom.Point;

class ShapesTest extends Harness {

  /** The palette's first button, the triangle, sits at the applet's (585, 15), 57 by 50. */
  @Test
  void aPaletteButtonAddsItsShape() {
    TransformationsApplet a = open("transform_type=translation");
    // (613, 40) lies inside the first button, which spans x 585 to 642 and y 15 to 65.
    click(a, 613, 40);
    assertEquals(4, shapeCount(a.workspace));
    // The new shape is expected after the tools and the three starting shapes, at index pointCount
    // + 3.
    PolygonShape added = a.workspace.getShapeAt(a.workspace.getPointCount() + 3);
    assertEquals(3, added.getOutline().pointCount());
    assertSame(added, a.workspace.getSelected());
  }

  @Test
  void draggingTheAnchorSnapsItAndTheToolsFollow() {
    TransformCanvas c = open("transform_type=translation").workspace;
    NVectorTool v = (NVectorTool)c.getPoint(0);
    Point vector = v.getVector();
    PolygonShape s = c.getPolygon();
    drag(c, s.getCenter(), new Point(-3.3, 2.2));
    assertNear(new Point(-3, 2), s.getCenter(), 1e-9);
    assertNear(s.getOutline().getFirstPoint(), v.getOrigin(), 1e-9);
    assertNear(vector, v.getVector(), 1e-9);
  }

  @Test
  void draggingACornerMovesItAloneSnappedAndTheCopyFollows() {
    TransformCanvas c = open("transform_type=rotation").workspace;
    RotationTool r = (RotationTool)c.getPoint(0);
    PolygonShape s = c.getPolygon();
    Point[] p = s.getOutline().getPoints();
    Point first = new Point(p[0]), second = new Point(p[1]);
    Point inside = first.add(s.getCenter().subtract(first).normalize().scale(0.2));
    Point snapped = new Point(Math.round(first.x) + 1, Math.round(first.y) - 2);
    // Moves the grab point by the step from first to snapped + (0.2, -0.2), so the corner lands
    // 0.2 off the grid point and must snap onto it; for example, first (1.4, 0.6) gives snapped
    // (2, -1).
    drag(c, inside, inside.add(snapped.add(new Point(0.2, -0.2)).subtract(first)));
    // p was read before the drag, and its first entry is expected to show the moved corner.
    assertNear(snapped, p[0], 1e-9);
    assertNear(second, p[1], 1e-9);
    Point centre = r.getCenter();
    assertNear(centre.add(p[0].subtract(centre).rotate(r.getSweep())), copy(c, s)[0], 1e-9);
  }

  @Test
  void deleteRemovesTheSelectedShapeBesideATool() {
    TransformationsApplet a = open("transform_type=rotation");
    PolygonShape anchor = a.workspace.getPolygon();
    // A drag that ends where it starts selects the anchor without moving it.
    drag(a.workspace, anchor.getCenter(), anchor.getCenter());
    a.buttonReleased(a.deleteButton);
    assertEquals(2, shapeCount(a.workspace));
    assertNull(a.workspace.getPolygon());
    assertTrue(a.workspace.getShapeAt(1).isAnchor());
    assertEquals(1, a.workspace.getPointCount());
  }

  @Test
  void clearKeepsTheTool() {
    TransformationsApplet a = open("transform_type=reflection");
    a.buttonReleased(a.clearButton);
    assertEquals(0, shapeCount(a.workspace));
    assertEquals(1, a.workspace.getPointCount());
  }
}
