/*
 * Rotation tool defined by the center from getCenter, a radius, a start angle and a sweep in
 * radians; both arm end points are computed on that circle. contains picks the handle under the
 * pointer, draw renders the arms, the swept arrow and a degree label, and applyEffect adds guide
 * lines and an arc for incoming effects. Setting a point, pressing the tool and copying it all
 * call onReset. onReset re-aims the start angle at the anchor polygon's first point, so the start
 * follows the anchor while the sweep stays fixed.
 */
package nlvm.transformations;

import matti.geom.Circle;
import matti.geom.Dot;
import matti.geom.Geometry;
import matti.geom.Polygon;
import matti.geom.Point;
import matti.gui.FontSpec;
import matti.gui.MGraphics;
import matti.model.Drawing;
import matti.util.MathDraw;

public class RotationTool extends NestedTransformation {

    private double startAngle = 0.0;
    private double sweep = 0.0;
    private double radius;
    public boolean nearRotate;
    public boolean nearEnd;
    public boolean nearMiddle;
    protected String label = "rotation tool";

    public boolean contains(Point position) {
        // The center handle uses a 14-pixel radius; the end handle is tested only when the center
        // misses, so the center wins where the two overlap.
        this.nearRotate = this.getCenter().distance(position)
                            < 14 * this.getDrawing().getPixelSize();
        this.nearEnd = !this.nearRotate && this.getEndPoint2()
                            .distance(position)
                                < 10 * this.getDrawing().getPixelSize();
        // nearMiddle is never set here, so the start arm is never highlighted.
        this.nearMiddle = false;

        return this.nearRotate || this.nearEnd || this.nearMiddle;
    }

    public void draw(MGraphics g) {
        Point origin = this.getCenter();
        g.setColor(getColor());
        drawArm(g, origin, getEndPoint2(), this.nearEnd, true);
        drawArm(g, origin, getStartPoint2(), this.nearMiddle, false);
        drawArrow(g);
        // Sweep is converted from radians to degrees for the label, so a sweep of PI/2 reads 90.
        String angle = MathDraw.format(180*getSweep() / Math.PI) + "";

        g.setFont(new FontSpec(12));
        g.drawString(angle, origin.shift(0.88, 0.23));
        // The small filled circle is placed just past the label, using the text width converted to
        // drawing units through pixelScale.
        g.fillCircle(new Circle(
                    origin.shift(
                        0.85 + g.pixelScale()*g.stringWidth(angle + "  "), 0.65),
                0.15));

        // rotate co-ord marker
        if(this.nearRotate) {
            g.fillDot(new Dot(
                        g.toDevice(this.getCenter()), 5));
            g.drawDot(new Dot(
                        g.toDevice(this.getCenter()), 9));
        }
        
    }

    private void drawArrow(MGraphics g) {
        // Sweeps of 0.3 radians or less get no arc or arrowhead at all.
        if(sweep > 0.3) {
            double adornmentScale = 0.7;
            // The arrow arc is drawn at a fixed radius of 0.7 around the center, independent of
            // the tool's radius.
            Point basisVec = this.getEndPoint2()
                .subtract(this.getCenter())
                    .normalize().scale(adornmentScale);
            double angleRotation = 0.4487989505128276;
            g.drawArc(
                    new Circle(this.getCenter(), basisVec.length()),
                    startAngle, sweep);
            // draw arrow tip
            Point headVec = Geometry.rotate(basisVec, 1.1707963267948966);
            headVec = headVec.normalize().scale(-0.35);
            Point pTip = this.getCenter().add(basisVec);
            g.drawLine(pTip,
                    pTip.add(
                        Geometry.rotate(
                            headVec, angleRotation)));
            g.drawLine(pTip,
                    pTip.add(
                        Geometry.rotate(
                            headVec, -1 * angleRotation)));
        }
    }

    public void drawOverlay(MGraphics g) {
    }

    private void drawArm(MGraphics g, Point o, Point p, boolean hover, boolean alt) {
        g.setColor(getColor());
        g.drawSegment(o, p, hover ? 2 : 1);
        if(hover) g.fillDot(new Dot(
                    g.toDevice(p), 6));
        else if(alt) g.fillDot(new Dot(
                    g.toDevice(p), 3));
    }

    protected void applyEffect(MGraphics g, Point p1, Point p2, boolean outgoing) {
        if (!outgoing) {
            g.setColor(this.strokeStyle);
            Point o = this.getCenter();
            g.drawLine(o, p1);
            g.drawLine(o, p2);

            o = new Point(this.getCenter());
            // The guide arc passes through p2, using the same start angle and sweep as the tool.
            double rad = o.distance(p2);
            Circle arc = new Circle(o, rad);

            g.drawArc(arc,
                    startAngle, sweep);

            // The tool is redrawn last so its handles sit on top of the guides.
            this.draw(g);
        }
    }

    public double getStartAngle() {
        return this.startAngle;
    }

    public Point getStartPoint2() {
        return pointAt(startAngle);
    }

    private Point pointAt(double angle) {
        // With center (0,0), radius 2 and angle 0 this returns (2,0); with angle PI/2 it returns
        // (0,2).
        Point unitVector = new Point(
                    Math.cos(angle),
                    Math.sin(angle));
        return this.getCenter().add(unitVector.scale(radius));
    }

    public double getSweep() {
        return sweep;
    }

    public Point getEndPoint2() {
        return pointAt(startAngle + sweep);
    }

    public void setStartAngle(double angle) {
        startAngle = normalizeAngle(angle);
    }

    public void setSweep(double angle) {
        sweep = normalizeAngle(angle);
    }

    public double getRadius() {
        return this.radius;
    }
    
    private final double normalizeAngle(double angle) {
        // Negative angles are wrapped by adding a full turn after the remainder, so -PI/2 becomes
        // 3PI/2; angles of a full turn or more are reduced, so 5PI becomes PI.
        if (angle < 0) {
            angle = angle % (2 * Math.PI) + 2 * Math.PI;
        } else if (angle >= (2 * Math.PI)) {
            angle %= 2 * Math.PI;
        }
        return angle;
    }
    
    @Override
    public Point projectPoint(Point position) {
        return null;
    }

    @Override
    public void onPress(Point position) {
        super.onPress(position);
        this.onReset();
    }

    @Override
    public void onPointSet(Point position) {
        this.onReset();
    }
    
    public void onReset() {
        Polygon tform = this.getAnchor();
        if(tform == null) return;

        // Angle from the positive x-axis to the anchor's first point as seen from the center.
        Point r = tform.getFirstPoint().subtract(this.getCenter());
        double theta = Geometry.angleBetween(new Point(1.0, 0.0), r);
        // Flipping the sign when r.y is negative lets points below the axis get a negative angle,
        // which setStartAngle then wraps into the positive range.
        if(r.y < 0) theta *= -1;
        this.setStartAngle(theta);
    }

    public RotationTool(Drawing drawing, Point origin, double r, double rotation) {
            super(drawing);

            this.order = ToolPointTransformer.TYPE_CIRCLE;
            radius = r;
            // The sweep is assigned directly here, so unlike setSweep the constructor does not
            // normalize it.
            this.sweep = rotation;
            // The outline is the square of side 2r centered on origin.
            this.outline = new Polygon(new Point[] {
                    origin.shift(-r, -r),
                    origin.shift(r, -r),
                    origin.shift(r, r),
                    origin.shift(-r, r)});
    }

    public RotationTool(RotationTool other) {
            super(other);
            this.sweep = other.getSweep();
            this.startAngle = other.getStartAngle();
            this.radius = other.getRadius();
        // With an anchor present, this replaces the copied start angle with one aimed at the
        // anchor.
        this.onReset();
    }

}
