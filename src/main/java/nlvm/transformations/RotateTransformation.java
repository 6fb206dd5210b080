/*
 * Rotates a RotationTool by pointer drags, adding up the signed angle between successive pointer
 * vectors in accumulated. beginTransformation chooses a mode from the tool's flags. Near the
 * rotate handle, vectors are measured from the anchor origin and the tool follows the pointer.
 * Otherwise they are measured from the tool position, and either the start angle or the sweep
 * changes. transform adds each step and writes the start value plus the total. endTransformation
 * runs a final transform, optionally snaps the total, then writes again.
 */
package nlvm.transformations;

import matti.core.Transformation;

public class RotateTransformation extends Transformation {

    private RotationTool target;
    boolean relative = false;
    boolean mirrored = false;
    private double startValue = 0;
    private matti.geom.Point origin = null;
    private double accumulated = 0;
    private matti.geom.Point pivot;
    private matti.geom.Point lastPoint;
    private boolean snapEnabled = false;
    private double snapStep = 0;

    public void beginTransformation(matti.geom.Point point) {
        mirrored = target.nearRotate;
        pivot = target.getPosition();
        origin = (target.getAnchor() != null) ? target.getAnchor().getOrigin() : new matti.geom.Point(0, 0);
        // In mirrored mode the first reference vector is the pivot relative to the anchor origin,
        // not the press point.
        lastPoint = mirrored ? pivot.subtract(origin) : point.subtract(pivot);
        relative = !target.nearEnd;
        startValue = relative ? target.getStartAngle() : target.getSweep();
    }

    public void enableSnap(double step) {
        snapEnabled = true;
        snapStep = step;
    }

    public void setSnapEnabled(boolean enabled) {
        snapEnabled = enabled;
    }

    public void endTransformation(matti.geom.Point point) {
        transform(point);
        if (snapEnabled) {
            // round the accumulated angle to the nearest multiple of the snap step, keeping its sign
            int sign = (accumulated > 0) ? 1 : 0;
            // Example with snapStep 15: accumulated 37 gives mod 2.467 and diff 0.467, so change
            // is 30 - 37 = -7 and the result is 30. For -37, change -7 is negated, giving -30. A
            // total of exactly zero counts as negative but stays zero.
            double mod = Math.abs(accumulated) / snapStep;
            double diff = mod - Math.floor(mod);
            double change = (Math.floor(mod) * snapStep + ((diff > 0.5) ? snapStep : 0)) - Math.abs(accumulated);
            accumulated += change * (sign != 0 ? 1 : -1);
        }
        updateValue();
        if (mirrored) {
            target.moveTo(point);
        }
    }

    /**
     * Writes startValue plus the whole total each time, so repeated calls set an absolute value
     * rather than adding increments.
     */
    private final void updateValue() {
        if (target.getAnchor() != null && relative) {
            target.setStartAngle(startValue + accumulated);
        } else if (!mirrored) {
            target.setSweep(startValue + accumulated);
        }
    }

    public void transform(matti.geom.Point point) {
        matti.geom.Point newPoint = mirrored ? point.subtract(origin) : point.subtract(pivot);
        double theta = matti.geom.Geometry.angleBetween(newPoint, lastPoint);

        // Steps of 1e-3 or less are skipped and lastPoint is kept, so slow drags still add up
        // against the last accepted vector.
        if (Math.abs(theta) > 1e-3) {
            // pick the rotation direction that actually brings the last point onto the new one
            if (lastPoint.rotate(theta).subtract(newPoint).length()
                    > lastPoint.rotate(-theta).subtract(newPoint).length()) {
                theta *= -1;
            }
            accumulated += theta;
            lastPoint = newPoint;
        }
        updateValue();
        if (mirrored) {
            target.moveTo(point);
        }
        ((TransformCanvas) getView()).refreshPoints();
    }

    public RotateTransformation(matti.core.Host host, RotationTool target) {
        super(host, target);
        this.target = target;
    }
}
