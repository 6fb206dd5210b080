package nlvm.transformations;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Segment;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.shapes.ShapeCanvas;
import matti.util.ObjectList;
import matti.util.TextUtils;

/**
 * A polygon with an edge list and optional rows of point labels.
 */
public class PolygonShape extends AbstractTool { //Shape

  /**
   * Static, so at most one anchor exists across all instances. makeAnchor replaces the previous
   * one.
   */
  private static PolygonShape anchorShape=null;

  //notified when the anchor shape is moved
  private ShapeListener listener=null;

	private ObjectList edges;

  private TransformCanvas control;

  //labels aligned to polygon points
  private String[][] labels;

  //Returns the labels of the desired row, null if no labels were set
  public String[] getLabelRow(int i) {
    // When labels are set, i must be 0 to 2.
    return labels==null?null:labels[i];
  }

	//Override of the modified contains() method.
	public boolean contains(Point p) {
		// The tolerance is 4 screen pixels converted to world units.
		double radius=4*getCoordinateSystem().pixelSize();
		return findPointOnEdge(p, radius)!=null||super.contains(p);
	}

	public void draw(MGraphics destination) {
    if (label!=null) {
      destination.setColor(MColor.TEXT);
      destination.drawString(label, getCenter());
    }

    super.draw(destination);

    // Only the first label row is drawn.
    if (labels!=null)
			control.drawLabels(destination,
				super.outline, labels[0]);
	}

	public ObjectList getEdges() {
		return edges;
	}

  //always returns null, so contains() relies on the inherited test
	public Segment findPointOnEdge(Point p, double tolerance) {
		return null;
	}

  /**
   * Each edge's end becomes a vertex, so the edges must stay in ring order.
   */
  public void rebuildPolygon() {
    Point[] points=new Point[edges.size()];
    int i=0;

    Enumeration elements=edges.enumerate();
    while (elements.hasMoreElements())
      points[i++]=((Segment)elements.nextElement()).getEnd();

    super.outline=new Polygon(points);
  }

  public boolean isAnchor() {
    return this==anchorShape;
  }

  public void makeAnchor() {
    anchorShape=this;
  }

  public void setListener(ShapeListener x) {
    listener=x;
  }

	public void placePoint(Point p) {
		// Copied before the move, so the delta sent to the listener is centroid(after) -
		// centroid(before).
		Point oldCenter=new Point(getOutline().centroid());
    super.placePoint(p);

		Point[] rawPoints=getOutline().getPoints();
		int length=rawPoints.length;

		edges=new ObjectList(length);

		// Edge i joins point i to point i+1 and the last edge wraps to point 0. For 3 points the
		// edges are 0-1, 1-2 and 2-0.
		for (int i=0; i< length; ++i)
			edges.add(new Segment(rawPoints[i],
				rawPoints[(i+1)%length]));

    if (isAnchor()&&listener!=null)
      listener.onPointMoved(getOutline().centroid().subtract(oldCenter));
	}

  public void dragPoint(Point p, double dx) {
    Point oldCenter=new Point(getOutline().centroid());
    super.dragPoint(p, dx);
    if (isAnchor()&&listener!=null)
      listener.onPointMoved(getOutline().centroid().subtract(oldCenter));
  }

	public PolygonShape(ShapeCanvas parent, Point[] p,
		String[] labs) {

		super(parent);

    control=(TransformCanvas)parent;

    //determine how many are non-null
    int count=0;

    // Counting stops at the first null, so points after a null are ignored.
    for (int i=0; i< p.length; ++i) {
      if (p[i]==null) break;
      ++count;
    }

    //create and load labels
    if (labs!=null) {
      labels=new String[3][p.length];
      for (int i=0; i< count; ++i)

        //load all non-null labels
        if (labs[i]!=null) {
          // Each split part goes to the next row for the same point; parts past the third row are
          // dropped.
          String[] split=TextUtils.split(labs[i]);
          if (split!=null)
            for (int j=0; j< split.length && j< labels.length; ++j)
              labels[j][i]=split[j];
      }
    }

    edges=new ObjectList(count);

    for (int i=0; i< count; ++i)
      edges.add(new Segment(p[i],
        p[(i+1)%count]));

    // Only the first count points form the polygon.
    super.outline=new Polygon(p, count);
  }

	public PolygonShape(ShapeCanvas parent, Point[] p) {
    this(parent, p, null);
  }

}
