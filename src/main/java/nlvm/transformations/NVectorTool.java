package nlvm.transformations;

import matti.geom.Bounds;
import matti.geom.Dot;
import matti.geom.Geometry;
import matti.geom.Polygon;
import matti.geom.Vector2D;
import matti.gui.Color;
import matti.gui.Painter;
import matti.gui.Viewport;
import matti.model.Drawing;

// Vector tool whose origin follows the anchor point; the vector itself is kept.
public class NVectorTool extends NestedTransformation {

    private Vector2D tip;
    private Vector2D origin;
    private boolean nearOrigin = false;
    private boolean nearArc = false;
    private boolean nearTip = false;

    /**
     * All flags are cleared first, so at most one stays set. The tip is tested before the origin
     * and wins when both are within range.
     */
    public boolean contains(Vector2D position) {
        double factor = ((Viewport) this.getDrawing()).getPixelSize();
        this.nearOrigin = false;
        this.nearArc = false;
        this.nearTip = false;
        if(isNearTip(position, 5 * factor)) {
            this.nearTip = true;
            return true;
        }
        if(isNearOrigin(position, 5 * factor)) {
            this.nearOrigin = true;
            return true;
        }
        this.nearArc = isNearArc(position, 3 * factor);
        return this.nearArc;
    }

    public void draw(Painter g) {
        g.setColor(getColor());
        g.drawSegment(origin, tip,
                this.nearArc ? 2 : 1);
        // Barbs of length 0.7 point back from the tip, one on each side of the shaft.
        Vector2D basisVec = getVector().normalize().scale(-0.7);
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
            // The origin marker is placed with toScreen rather than the painter's toDevice.
            g.fillDot(new Dot(
                            ((Viewport) this.getDrawing()).toScreen(origin), 6));
        }
    }

    protected void applyEffect(Painter g, Vector2D p1, Vector2D p2, boolean outgoing) {
        if (!outgoing) {
            g.setColor(this.strokeStyle);
            g.drawLine(p1, p2);
        }
    }

    public void drawExtras(Painter g) {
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
        return new Bounds(origin, tip);
    }

    public Vector2D nearestPoint(Vector2D position) {
        return null;
    }

    public Vector2D getTip() {
        return tip;
    }

    public Vector2D getOrigin() {
        return origin;
    }

    public Vector2D getVector() {
        return tip.subtract(origin);
    }

    public void setTip(Vector2D tip) {
        this.tip = tip;
    }

    public void setOrigin(Vector2D origin) {
        this.origin = origin;
    }

    public boolean isNearTip(
            Vector2D position,
            double threshold) {
        return tip.distance(position) < threshold;
    }

    public boolean isNearOrigin(
            Vector2D position,
            double threshold) {
        return false;
    }

    public boolean isNearArc(
            Vector2D position,
            double threshold) {
        return false;
    }

    @Override
    public void onPointSet(Vector2D position) {
        this.onReset();
    }

    @Override
    public void onReset() {
        Polygon transform = this.getAnchor();
        if(transform == null) return;

        // The vector must be read before setOrigin, because getVector depends on the current
        // origin.
        Vector2D rHat = getVector();
        // The origin jumps to the anchor's first point and the tip moves by the same offset. For
        // example, origin (1,1), tip (3,2) and anchor (5,5) give tip (7,6).
        Vector2D origin = transform.getFirstPoint();
        this.setOrigin(origin);
        this.setTip(origin.add(rHat));
    }

    /**
     * The outline is a single point at (0,0) and does not follow origin or tip.
     */
    public NVectorTool(Drawing drawing, Vector2D origin, Vector2D tip) {
            super(drawing);

            this.order = 2;
            this.setOrigin(origin);
            this.setTip(tip);
            this.outline = new Polygon(new Vector2D[] {
                    new Vector2D(0.0, 0.0)});
            this.label = "n-vector";
            this.strokeStyle = Color.HELPER;
        }

        public NVectorTool(NVectorTool other) {
            super(other);
            this.tip = other.getTip();
            this.origin = other.getOrigin();
        }

}
