/*
 * Provides a small circular point handle that draws larger, with an outline, while the pointer is
 * near it. Its hit radius and outline are given in screen pixels and converted to world units
 * through the canvas pixel size. contains records the hover state, and draw reads it.
 */
package nlvm.transformations;

public class PointHandle extends AbstractTool {
  RotationTool owner=null;
  private static final int HOVER_SIZE=7;
  private static final int IDLE_SIZE=5;
  boolean hovered=false;

  public boolean contains(matti.geom.Point mp) {
    // The hit test also stores its answer in hovered, so the next draw reflects the last test.
    // With pixel size 0.1, the hit radius is 0.1 × 6 = 0.6 world units.
    hovered=(mp.distance(getPosition()) <
       getCanvas().getPixelSize() * (HOVER_SIZE - 1));
    return hovered;
  }
  public void draw(matti.gui.MGraphics fx) {
    matti.geom.ScreenPoint ctr=getCanvas().toScreen(getPosition());
    fx.setColor(getColor());
    if (hovered) {
      fx.fillCircle(new matti.geom.Circle(ctr, HOVER_SIZE));
      fx.setColor(matti.gui.MColor.OUTLINE_COLOR);
      fx.drawCircle(new matti.geom.Circle(ctr, HOVER_SIZE));
    }
    else
      fx.fillCircle(new matti.geom.Circle(ctr, IDLE_SIZE));
  }
  public matti.geom.Point snap(matti.geom.Point a) { return null; }
  public PointHandle(matti.shapes.ShapeCanvas tm, matti.geom.Point loc) {
    super(tm);
    // The outline is a square of half-side IDLE_SIZE pixels centred on loc, computed once from the
    // pixel size in effect at construction.
    double d=tm.getPixelSize() * IDLE_SIZE;
    matti.geom.Point[] c=new matti.geom.Point[4];
    c[0]=(loc.plus(new matti.geom.Point(-d,-d)));
    c[1]=(loc.plus(new matti.geom.Point( d,-d)));
    c[2]=(loc.plus(new matti.geom.Point( d, d)));
    c[3]=(loc.plus(new matti.geom.Point(-d, d)));
    outline=(new matti.geom.Polygon(c));
    super.label = "point";
  }
}
