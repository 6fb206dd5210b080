/*
 * Drags the handles of each mode's tool and checks where the tool ends up, and that the copy made
 * by copy follows it. Points dropped off the grid are expected to snap to whole coordinates.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import matti.geom.Point;

class ToolDragTest extends Harness {

  @Test
  void hoverMarksTheHandleUnderThePointer() {
    TransformCanvas c = open("transform_type=rotation").workspace;
    RotationTool r = (RotationTool)c.getPoint(0);
    hover(c, r.getCenter());
    assertTrue(r.nearRotate);
    // Hovering over the end arm is expected to take the mark off the centre handle.
    hover(c, r.getEndPoint2());
    assertFalse(r.nearRotate);
    assertTrue(r.nearEnd);
  }

  @Test
  void draggingTheTipChangesTheVectorAndTheCopies() {
    TransformCanvas c = open("transform_type=translation").workspace;
    NVectorTool v = (NVectorTool)c.getPoint(0);
    Point origin = new Point(v.getOrigin());
    drag(c, v.getTip(), new Point(-2.2, 3.1));
    assertNear(new Point(-2, 3), v.getTip(), 1e-9);
    assertNear(origin, v.getOrigin(), 1e-9);
    PolygonShape s = c.getPolygon();
    assertNear(s.getOutline().getFirstPoint().add(v.getVector()), copy(c, s)[0], 1e-9);
  }

  @Test
  void theLineMovesByItsPointAndTurnsNearTheLine() {
    TransformCanvas c = open("transform_type=reflection").workspace;
    LineTool l = (LineTool)c.getPoint(0);
    drag(c, l.getPointA(), new Point(2.2, -1.1));
    assertNear(new Point(2, -1), l.getPointA(), 1e-9);
    // This drag starts away from pointA and is expected to turn the line rather than move it, to a
    // diagonal whose |x| and |y| agree within 0.05.
    drag(c, new Point(2, 3), new Point(6, 3));
    Point b = l.getPointB().normalize();
    assertEquals(Math.abs(b.x), Math.abs(b.y), 0.05);
    PolygonShape s = c.getPolygon();
    Point p = s.getOutline().getFirstPoint(), mirrored = copy(c, s)[0];
    // A reflection keeps the distance from pointA and puts the midpoint of p and its image on the
    // line.
    assertEquals(l.getPointA().distance(p), l.getPointA().distance(mirrored), 1e-9);
    assertNear(p.add(mirrored).scale(0.5), l.getSegment().closestPoint(p), 1e-9);
  }

  @Test
  void theCentreMovesAndTheEndArmFollowsTheCursorBothWays() {
    TransformCanvas c = open("transform_type=rotation").workspace;
    RotationTool r = (RotationTool)c.getPoint(0);
    drag(c, r.getCenter(), new Point(-3, -4));
    // The centre is checked only to within 0.1, not as a snapped point.
    assertNear(new Point(-3, -4), r.getCenter(), 0.1);
    double sweep = r.getSweep();
    Point centre = r.getCenter();
    drag(c, r.getEndPoint2(), centre.add(r.getEndPoint2().subtract(centre).rotate(0.6)));
    assertEquals(sweep + 0.6, r.getSweep(), 0.05);
    // Turning the arm back by 1.2 from its new place leaves the sweep 0.6 below its start, so the
    // arm follows the cursor both ways.
    drag(c, r.getEndPoint2(), centre.add(r.getEndPoint2().subtract(centre).rotate(-1.2)));
    assertEquals(sweep - 0.6, r.getSweep(), 0.05);
    PolygonShape s = c.getPolygon();
    Point p = s.getOutline().getFirstPoint();
    assertNear(centre.add(p.subtract(centre).rotate(r.getSweep())), copy(c, s)[0], 1e-9);
  }

  @Test
  void theDilationCentreMovesAndTheCopiesScaleAboutIt() {
    TransformCanvas c = open("transform_type=dilation").workspace;
    DilationTool t = (DilationTool)c.getPoint(0);
    drag(c, t.getPointA(), new Point(-5.2, -3.9));
    assertNear(new Point(-5, -4), t.getPointA(), 1e-9);
    PolygonShape s = c.getPolygon();
    Point p = s.getOutline().getFirstPoint();
    // The copy is scaled by the slider's starting value of 0.5 about pointA: pointA (-5, -4) and p
    // (1, 2) give (-2, -1).
    assertNear(t.getPointA().add(p.subtract(t.getPointA()).scale(0.5)), copy(c, s)[0], 1e-9);
  }
}
