/*
 * Keeps a free vector as an origin and a tip point and draws it as a shaft with a two-stroke
 * arrowhead. contains runs the hit tests in the order tip, origin, then shaft, with thresholds of
 * 5, 5 and 3 pixels converted to drawing units. It records which part was hit so that draw can
 * thicken or mark that part. onPointSet and onReset move the origin to the anchor polygon's first
 * point and shift the tip by the same amount, so the vector itself is unchanged.
 */
package nlvm.transformations;

import matti.geom.Bounds;
import matti.geom.Dot;
import matti.geom.Geometry;
import matti.geom.Polygon;
import matti.geom.Point;
import matti.gui.Color;
import matti.gui.MGraphics;
import matti.model.Drawing;

// Vector tool whose origin follows the anchor point; the vector itself is kept.
public class NVectorTool extends NestedTransformation {

    private Point tip;
    private Point origin;
    private boolean nearOrigin = false;
    private boolean nearArc = false;
    private boolean nearTip = false;

    public boolean contains(Point position) {
        double factor = this.getDrawing().getPixelSize();
        // All three flags are cleared first, so a miss removes the highlight left by the previous
        // call.
        this.nearOrigin = false;
        this.nearArc = false;
        this.nearTip = false;
        // The tip is tested first, so it wins when the tip and the origin lie within range of the
        // same position.
        if(isNearTip(position, 5 * factor)) {
            this.nearTip = true;
            return true;
        }
        if(isNearOrigin(position, 5 * factor)) {
            this.nearOrigin = true;
            return true;
        }
        // Because isNearOrigin and isNearArc return false here, only the tip can produce a hit.
        this.nearArc = isNearArc(position, 3 * factor);
        return this.nearArc;
    }

    public void draw(MGraphics g) {
        g.setColor(getColor());
        g.drawSegment(origin, tip,
                this.nearArc ? 2 : 1);
        // Back-pointing unit vector of length 0.7, rotated both ways by the same angle to form the
        // two arrowhead strokes.
        Point basisVec = getVector().normalize().scale(-0.7);
        int endTipStyle = this.nearTip ? 2 : 1;
        g.drawSegment(tip, 
                tip.add(
                    Geometry.rotate(basisVec, 0.4487989505128276)),
                endTipStyle);
        g.drawSegment(tip, 
                tip.add(
                    Geometry.rotate(basisVec, -0.4487989505128276)),
                endTipStyle);

        if(this.nearOrigin) {
            g.fillDot(new Dot(
                            this.getDrawing().toScreen(origin), 6));
        }
    }

    protected void applyEffect(MGraphics g, Point p1, Point p2, boolean outgoing) {
        // Only incoming effects are drawn, as a plain line from p1 to p2 in the helper stroke
        // color.
        if (!outgoing) {
            g.setColor(this.strokeStyle);
            g.drawLine(p1, p2);
        }
    }

    public void drawExtras(MGraphics g) {
    }

    public void setNearOrigin(boolean nearOrigin) {
        this.nearOrigin = nearOrigin;
    }

    public void setNearTip(boolean nearTip) {
        this.nearTip = nearTip;
    }

    public void setNearArc(boolean nearArc) {
        this.nearArc = nearArc;
    }

    public Bounds getBoundingBox() {
        // The box spans the two endpoints only; the arrowhead strokes are not included.
        return new Bounds(origin, tip);
    }

    public Point nearestPoint(Point position) {
        return null;
    }

    public Point getTip() {
        return tip;
    }

    public Point getOrigin() {
        return origin;
    }

    public Point getVector() {
        return tip.subtract(origin);
    }

    public void setTip(Point tip) {
        this.tip = tip;
    }

    public void setOrigin(Point origin) {
        this.origin = origin;
    }

    public boolean isNearTip(
            Point position,
            double threshold) {
        return tip.distance(position) < threshold;
    }

    public boolean isNearOrigin(
            Point position,
            double threshold) {
        return false;
    }

    public boolean isNearArc(
            Point position,
            double threshold) {
        return false;
    }

    @Override
    public void onPointSet(Point position) {
        this.onReset();
    }

    @Override
    public void onReset() {
        Polygon transform = this.getAnchor();
        if(transform == null) return;

        // The vector must be taken before setOrigin, because getVector reads the old origin.
        // Origin (0,0), tip (2,1) and anchor point (5,5) give vector (2,1) and new tip (7,6).
        Point rHat = getVector();
        Point origin = transform.getFirstPoint();
        this.setOrigin(origin);
        this.setTip(origin.add(rHat));
    }

    public NVectorTool(Drawing drawing, Point origin, Point tip) {
            super(drawing);

            this.order = ToolPointTransformer.TYPE_VECTOR;
            this.setOrigin(origin);
            this.setTip(tip);
            // The outline is a single point at (0,0), not a shape that follows the vector.
            this.outline = new Polygon(new Point[] {
                    new Point(0.0, 0.0)});
            this.label = "n-vector";
            this.strokeStyle = Color.HELPER;
        }

        public NVectorTool(NVectorTool other) {
            super(other);
            this.tip = other.getTip();
            this.origin = other.getOrigin();
        }

}
