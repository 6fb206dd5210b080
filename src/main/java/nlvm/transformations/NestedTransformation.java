/*
 * Holds one level of a chain of point transformations on a TransformCanvas: styles, an enabled
 * flag, start and end points, a ToolPointTransformer controller and an optional parent. getAnchor
 * walks up the parent chain, starting from the canvas polygon's frame and mapping it through each
 * ancestor's controller, so a child's anchor reflects every level above it. applyEffect,
 * onPointSet and onReset are empty hooks for subclasses. applyIfEnabled and applyToEndpoints reach
 * applyEffect only while enabled is true.
 */
package nlvm.transformations;

public class NestedTransformation extends AbstractTool {

    protected boolean enabled = true;
    protected matti.gui.Style fillStyle = matti.gui.Style.DEFAULT_FILL;
    protected matti.gui.Style strokeStyle = matti.gui.Style.DEFAULT_STROKE;
    protected ToolPointTransformer controller = null;
    protected matti.geom.Point startPoint = null;
    protected matti.geom.Point endPoint = null;
    protected NestedTransformation parent = null;
    protected int order = 0;
    protected double threshold = 0.25;
    protected double ratio = 0.2;

    public int getOrder() {
        return order;
    }

    /**
     * Without a parent the anchor is the frame of the canvas polygon; otherwise it is
     * the parent's anchor mapped through the parent's controller.
     */
    public matti.geom.Frame getAnchor() {
        matti.geom.Frame anchor = null;
        if (parent == null) {
            matti.core.Figure p = ((TransformCanvas) getOwner()).getPolygon();
            if (p != null) {
                anchor = p.getFrame();
            }
        } else {
            anchor = parent.getAnchor();
            // A null anchor at the root, when the canvas has no polygon, propagates down the whole
            // chain unchanged.
            if (anchor != null) {
                // Each ancestor must have its controller set, since the Drawing constructor leaves
                // it null and calling transformPoints on null would throw.
                anchor = new matti.geom.Frame(parent.getController().transformPoints(anchor.getPoints(), anchor.pointCount()));
            }
        }
        return anchor;
    }

    public void setParent(NestedTransformation p) {
        parent = p;
    }

    public matti.gui.Style getStrokeStyle() {
        return strokeStyle;
    }

    public void setStrokeStyle(matti.gui.Style style) {
        strokeStyle = style;
    }

    public matti.gui.Style getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(matti.gui.Style style) {
        fillStyle = style;
    }

    public void setController(ToolPointTransformer c) {
        controller = c;
    }

    public ToolPointTransformer getController() {
        return controller;
    }

    protected void applyEffect(matti.gui.MGraphics canvas, matti.geom.Point start, matti.geom.Point end, boolean flag) {
    }

    /**
     * Disabling a level suppresses only its own effect; the parent link and the anchor computation
     * are unaffected.
     */
    public void applyIfEnabled(matti.gui.MGraphics canvas, matti.geom.Point start, matti.geom.Point end, boolean flag) {
        if (enabled) {
            applyEffect(canvas, start, end, flag);
        }
    }

    public void applyToEndpoints(matti.gui.MGraphics canvas, boolean flag) {
        // Passes the stored fields, which stay null until setStartPoint and setEndPoint are
        // called, so applyEffect must tolerate null points.
        applyIfEnabled(canvas, startPoint, endPoint, flag);
    }

    public matti.geom.Point getStartPoint() {
        return startPoint;
    }

    public matti.geom.Point getEndPoint() {
        return endPoint;
    }

    public void setStartPoint(matti.geom.Point point) {
        startPoint = point;
    }

    public void setEndPoint(matti.geom.Point point) {
        endPoint = point;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void onPointSet(matti.geom.Point point) {
    }

    public void onReset() {
    }

    public NestedTransformation(matti.model.Drawing drawing) {
        super(drawing);
    }

    /**
     * Copies the flag, styles, points, parent and order, but builds a fresh controller bound to
     * this copy rather than sharing the other's. The styles and points are the same object
     * references, not copies.
     */
    public NestedTransformation(NestedTransformation other) {
        super(other);
        enabled = other.enabled;
        fillStyle = other.fillStyle;
        strokeStyle = other.strokeStyle;
        // getOwner() is read after super(other), so the canvas used here comes from the superclass
        // copy.
        controller = new ToolPointTransformer((TransformCanvas) getOwner(), this);
        startPoint = other.startPoint;
        endPoint = other.endPoint;
        parent = other.parent;
        order = other.getOrder();
    }
}
