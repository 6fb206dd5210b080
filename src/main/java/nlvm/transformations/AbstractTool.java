/*
 * Base figure for transformation tools that adds a color (starting as Color.DEFAULT) and a label
 * (starting as null) to the inherited figure state. The copy constructor places the new tool on
 * the other tool's drawing and takes over its visibility, layer, group, transform, fill, stroke,
 * color and label. The outline is rebuilt as a new Polygon from the other's outline.
 */
package nlvm.transformations;

import matti.geom.Polygon;
import matti.gui.Color;
import matti.model.Drawing;
import matti.model.Figure;

public abstract class AbstractTool extends Figure {

    private Color color = Color.DEFAULT;
    protected String label = null;
    
    public Color getColor() {
        return this.color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String name) {
        this.label = name;
    }

    public AbstractTool(Drawing drawing) {
        super(drawing);
    }

    public AbstractTool(AbstractTool other) {
        super(other.getDrawing());
        this.setVisible(other.isVisible());
        this.setLayer(other.getLayer());
        this.group = other.getGroup();
        this.outline = new Polygon(other.getOutline());
        this.transform = other.getTransform();
        this.setFill(other.getFill());
        this.setStroke(other.getStroke());
        this.color = other.getColor();
        this.label = other.getLabel();
    }

}
