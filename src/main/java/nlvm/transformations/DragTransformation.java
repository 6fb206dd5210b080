/*
 * Drags an NVectorTool on a TransformCanvas view. beginTransformation records the press point and
 * picks what moves: the tip, the origin, or the whole vector, depending on which handle the press
 * is near. transform places that handle at its starting position plus the pointer's offset,
 * constrains it to the view, applies it and refreshes the canvas points. endTransformation only
 * clears the near flags set at the start. beginTransformation must run before transform, because
 * transform reads dragOrigin and handlePoint.
 */
package nlvm.transformations;

import matti.core.Transformation;

public class DragTransformation extends Transformation {

    private matti.geom.Point handlePoint = null;
    private matti.geom.Point dragOrigin = null;
    private boolean dragOriginHandle = false;
    private boolean dragTipHandle = false;

    public void beginTransformation(matti.geom.Point origin) {
        dragOrigin = origin;
        double scale = getView().getScale();
        NVectorTool tool = (NVectorTool) getTarget();
        tool.setNearTip(true);
        tool.setNearArc(true);
        tool.setNearOrigin(true);
        dragOriginHandle = false;
        dragTipHandle = false;
        // The hit radius is 5.0 times the view scale, and the tip is tested first, so when both
        // handles are in range the tip wins.
        if (tool.isNearTip(origin, 5.0 * scale)) {
            dragTipHandle = true;
            handlePoint = new matti.geom.Point(tool.getTip());
        } else if (tool.isNearOrigin(origin, 5.0 * scale)) {
            dragOriginHandle = true;
            handlePoint = new matti.geom.Point(tool.getOrigin());
        } else {
            // A whole-vector drag also uses the origin as its reference, because moveTo is handed
            // an origin position, as the tip correction below shows.
            handlePoint = new matti.geom.Point(tool.getOrigin());
        }
    }

    public void endTransformation(matti.geom.Point point) {
        NVectorTool tool = (NVectorTool) getTarget();
        tool.setNearTip(false);
        tool.setNearArc(false);
        tool.setNearOrigin(false);
    }

    public void transform(matti.geom.Point target) {
        // Example: a press at (10,10) on a handle at (50,20), with the pointer now at (13,14),
        // gives (53,24) before constraining.
        matti.geom.Point position = target.subtract(dragOrigin);
        position = handlePoint.add(position);
        position = getView().constrain(position);
        NVectorTool tool = (NVectorTool) getTarget();
        if (dragTipHandle) {
            tool.setTip(position);
        } else if (dragOriginHandle) {
            tool.setOrigin(position);
        } else {
            tool.moveTo(position);
            // shift the whole vector back so that its tip stays inside the view bounds
            if (!getView().getBounds().contains(tool.getTip())) {
                // The offset is how far constrain pulls the tip back inside; adding it to the
                // origin shifts the vector without changing its direction.
                matti.geom.Point offset = getView().constrain(tool.getTip());
                offset = offset.subtract(tool.getTip());
                tool.moveTo(tool.getOrigin().add(offset));
            }
        }
        ((TransformCanvas) getView()).refreshPoints();
    }

    public DragTransformation(matti.core.Host host, NVectorTool tool) {
        super(host, tool);
    }
}
