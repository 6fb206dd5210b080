/*
 * Drags the dilation slider's knob and checks its value and how far the copy is scaled.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import matti.geom.Point;

class DilationSliderTest extends Harness {

  @Test
  void draggingTheSliderScalesTheCopies() {
    TransformationsApplet a = open("transform_type=dilation");
    SliderPanel panel = a.dilationControl;
    assertEquals(0.5, panel.getValue());
    assertEquals("0.50", panel.formatValue());
    // the slider is 250 - 49 pixels wide; its knob runs over 0 to 2 from pixel 6 to 6 from its end
    int track = 201 - 12;
    // Presses at mid-track, pixel 100, drags to the end, then back to 6 + 141 = 147; 141 of 189
    // pixels times 2 is 1.49, within 0.01 of 1.5.
    panel.slider.mousePressed(6 + track / 2, 10, 0);
    panel.slider.mouseDragged(6 + track, 10, 0);
    panel.slider.mouseDragged(6 + track * 3 / 4, 10, 0);
    panel.slider.mouseReleased(6 + track * 3 / 4, 10, 0);
    assertEquals(1.5, panel.getValue(), 0.01);
    // A drag far past the end, even after the release, is expected to hold the value at exactly
    // 2.0.
    panel.slider.mouseDragged(6 + track * 2, 10, 0);
    assertEquals(2.0, panel.getValue());
    DilationTool t = (DilationTool)a.workspace.getPoint(0);
    PolygonShape s = a.workspace.getPolygon();
    Point p = s.getOutline().getFirstPoint();
    // At value 2 the copy's first point is p scaled by 2 about pointA: pointA (0, 0) and p (1, 3)
    // give (2, 6).
    assertNear(t.getPointA().add(p.subtract(t.getPointA()).scale(2)), copy(a.workspace, s)[0], 1e-9);
  }
}
