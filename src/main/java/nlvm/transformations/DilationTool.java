/*
 * Dilation tool drawn as a single dot at pointA, whose scale factor is read live from the canvas
 * listener rather than stored. moveTowards scales a position's offset from pointA by that factor:
 * with pointA (1,1), position (3,1) and factor 0.5 it returns (2,1). onPointSet sets pointB to
 * pointA minus the anchor's first point, and applyEffect uses that as the direction of a helper
 * line through pointA.
 */
package nlvm.transformations;

import matti.geom.Dot;
import matti.geom.Point;
import matti.gui.Color;
import matti.gui.MGraphics;
import matti.model.Drawing;

public class DilationTool extends LineTool {

    public Point moveTowards(Point position) {
        Point start = new Point(this.pointA);
        return new Point(start.add(position.subtract(start).scale(getValue())));
    }

    public double getValue() {
        // Casts the drawing to TransformCanvas, so this tool must live on that canvas type.
        return ((TransformCanvas) this.getDrawing())
                .getListener().getValue();
    }
    
    public boolean checkNearLine(Point position) {
        return false;
    }
    
    public void onPointSet(Point position) {
        this.setPointB(
                this.getPointA().subtract(this.getAnchor().getFirstPoint()));
    }

    public DilationTool(Drawing drawing, Point pointA, Point pointB) {
        super(drawing, pointA, pointB);
        this.order = ToolPointTransformer.TYPE_DILATION;
        this.strokeStyle = Color.HELPER;
    }

    public DilationTool(DilationTool other) {
        super(other);
    }

    public void draw(MGraphics g) {
        g.setColor(getColor());
        // The dot is drawn one device unit above pointA and grows to selectedRadius while hovered.
        g.fillDot(new Dot(
                g.toDevice(pointA).translate(0, -1),
                nearPointA ? selectedRadius : radius));
    }

    protected void applyEffect(MGraphics g, Point p1, Point p2, boolean outgoing) {
        if (outgoing) {
            g.setColor(getStrokeStyle());
            // The helper line runs 100 units each way from pointA along the unit direction of
            // pointB.
            g.drawSegment(pointA.add(pointB.normalize().scale(-100.0)),
                               pointA.add(pointB.normalize().scale(100.0)),
                1);
        }
    }
}
