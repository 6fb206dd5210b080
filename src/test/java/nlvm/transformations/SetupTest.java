/*
 * Loads saved setups into the applet and writes them back with TransformationsSaver. A document
 * reaches the applet through the init_file parameter, either as a sample under setups or as a
 * temporary file that load writes. Written documents are compared line by line after sorting, so
 * only their content counts, not its order. Malformed documents are checked through the text the
 * applet prints to standard output, which printed captures.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import matti.geom.Point;

class SetupTest extends Harness {

  private static String written(TransformationsApplet a) {
    StringWriter w = new StringWriter();
    // The saver writes the whole document to w and flushes it, so toString returns it complete.
    new TransformationsSaver(a).save(w);
    return w.toString();
  }

  /** The lines of a document in order, as tools and shapes may come in either order. */
  private static Object sortedLines(String document) {
    return document.lines().sorted().collect(java.util.stream.Collectors.toList());
  }

  private static TransformationsApplet load(String document, String... args) throws Exception {
    Path file = Files.createTempFile("setup", ".xml");
    Files.writeString(file, document);
    String[] all = Arrays.copyOf(args, args.length + 1);
    all[args.length] = "init_file=" + file;
    return open(all);
  }

  private static String printed(Runnable r) {
    PrintStream out = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    System.setOut(new PrintStream(b, true));
    try {
      r.run();
    }
    finally {
      // Restores System.out even when r throws, so a failing assertion does not leave later tests
      // printing into the buffer.
      System.setOut(out);
    }
    return b.toString();
  }

  @Test
  void theSampleLoadsItsShapesLabelsToolAndSettings() {
    TransformCanvas c = open("transform_type=rotation", "init_file=setups/rotation.xml").workspace;
    assertEquals(3, shapeCount(c));
    assertEquals("A", c.getPolygon().getLabelRow(0)[0]);
    assertEquals("B'", c.getPolygon().getLabelRow(1)[1]);
    RotationTool r = (RotationTool)c.getPoint(0);
    assertNear(new Point(0, 0), r.getCenter(), 1e-9);
    assertEquals(Math.PI / 6, r.getSweep(), 1e-9);
    assertNotNull(c.getShapeAt(2).getGroup());
    assertSame(c.getShapeAt(2).getGroup(), c.getShapeAt(3).getGroup());
    assertEquals(1, c.getGhostShapes().size());
    assertTrue(c.isShowGrid() && c.isShowAxes());
  }

  @Test
  void aWrittenSetupLoadsBackTheSame() throws Exception {
    TransformationsApplet a = open("transform_type=rotation", "init_file=setups/rotation.xml");
    String first = written(a);
    // Saving, loading that text and saving again must give the same lines, in any order.
    assertEquals(sortedLines(first), sortedLines(written(load(first, "transform_type=rotation"))));

    TransformationsApplet b = open();
    b.firstTransformBox.selectItem(2);
    b.secondTransformBox.selectItem(3);
    String composition = written(b);
    TransformationsApplet loaded = load(composition);
    assertEquals(3, loaded.secondTransformBox.getSelectedIndex());
    assertEquals(sortedLines(composition), sortedLines(written(loaded)));

    TransformationsApplet d = open("transform_type=dilation");
    d.dilationControl.setValue(1.25);
    TransformationsApplet dilation = load(written(d), "transform_type=dilation");
    assertEquals(1.25, dilation.dilationControl.getValue(), 1e-9);
    // A dilation setup with an empty Shapes element is expected to load no shapes, not the three
    // the mode starts with.
    assertEquals(0, shapeCount(load("<Setup><Transform1 type='4' /><Shapes /></Setup>",
        "transform_type=dilation").workspace));
  }

  @Test
  void resetEmptiesTheCanvasAndRunsTheTransformAgain() {
    TransformationsApplet a = open("transform_type=reflection", "init_file=setups/rotation.xml");
    // reset is expected to drop the sample's shapes and rebuild the reflection mode's single
    // LineTool, not the sample's rotation tool.
    new TransformationsLoader(a).reset();
    assertEquals(0, shapeCount(a.workspace));
    assertEquals(1, a.workspace.getPointCount());
    assertEquals(LineTool.class, a.workspace.getPoint(0).getClass());
  }

  @Test
  void aMalformedSetupIsReportedAndTheAppletRuns() {
    String noIndex = "<Setup><Transform1 type='2' /><Shapes><Tool type='2'>"
        + "<CPoint x='1' y='1' /><CPoint x='0' y='0' /></Tool><Bogus /></Shapes></Setup>";
    // Runnable cannot throw the checked exception of load, so that exception is wrapped in an
    // AssertionError.
    String out = printed(() -> {
      try {
        // The Tool element has no index and Bogus is not a known node; both are expected to be
        // reported, and the applet still ends with one tool.
        TransformationsApplet a = load(noIndex, "transform_type=translation");
        assertEquals(1, a.workspace.getPointCount());
      }
      catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    assertTrue(out.contains("Error:: tool index missing or invalid!"), out);
    assertTrue(out.contains("Node type:Bogus not recognized!"), out);

    out = printed(() -> {
      try {
        // An unclosed document fails to parse, so ShapeLoader.load prints could not be read and
        // resets, which leaves the rotation tool.
        TransformationsApplet a = load("<Setup><Shapes>", "transform_type=rotation");
        assertEquals(RotationTool.class, a.workspace.getPoint(0).getClass());
      }
      catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    assertTrue(out.contains("could not be read"), out);
  }
}
