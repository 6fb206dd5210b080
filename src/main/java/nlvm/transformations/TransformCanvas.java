/*
 * Holds a list of polygon shapes and an ordered list of transformation points, and draws each
 * shape successively transformed by every point in order. Each new point's parent is the previous
 * point, and the selected polygon's anchor before and after each step is stored back into that
 * point during draw. Turning on transform mode locks editing and freezes ghost copies of the fully
 * transformed shapes, which are drawn beneath everything else. Grid and axes settings come from
 * applet parameters and can be changed later. Shapes are added from shape buttons or through
 * addShape.
 */
package nlvm.transformations;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.gui.MFont;
import nlvm.basicshapeui.BasicShape;
import nlvm.basicshapeui.ShapeItem;
import nlvm.basicshapeui.ShapeTransformable;

/**
 * A canvas for creating and transforming polygons.
 */
public class TransformCanvas   extends ShapeTransformable
    implements ShapeListener, matti.gui.events.ControlListener {

  public final static String SHOW_AXES="show_axes";
  public final static String SHOW_AXES_CB="show_axes_cb";
  public final static String SHOW_GRID="show_grid";
  public final static String SHOW_AUTHOR_BTN="show_author_btn";
  public static final int DEFAULT_MARGIN=5;

  /**
   * Holds PolygonShape elements in insertion order. getShapeAt and removal rely on this list to
   * tell shapes apart from other canvas elements.
   */
  protected matti.util.ObjectList shapes;
  /**
   * Holds NestedTransformation elements. Their order is the order in which transformations are
   * applied and chained.
   */
  protected matti.util.ObjectList points;

  /**
   * Stores the polygons produced by applying every point to every shape. It is filled only when
   * transform mode is entered.
   */
  private matti.util.ObjectList ghostShapes;
  private MFont labelFont;

  private matti.gui.controls.MCheckbox axesButton;

  private boolean showGrid = false;
  private boolean showAxes = false;
  private boolean axesCheckboxEnabled = true;
  private matti.gui.MColor gridColor = matti.gui.MColor.GUIDE_COLOR;
  private matti.gui.MColor axesColor = matti.gui.MColor.GUIDE_COLOR;
  private int gridSpacing = 40;

  private SliderPanel listener = null;

  /**
   * New points and shapes are made visible only when this is false.
   */
  private boolean hidden = false;

  private PolygonShape selectedShape = null;

  private boolean transforming = false;
  private boolean hasListener=false;

  private String label;
  /**
   * Gives world units per screen pixel. It is captured in setupComponent and used to turn font
   * metrics into world distances.
   */
  private double unitSize;
  /**
   * A value of 0 means not yet computed; drawLabels fills it on first use and keeps it afterwards.
   */
  private double cellSize=0;

  public TransformCanvas(MApplet applet) {
    super(applet);
    shapes = new matti.util.ObjectList(1);
    points = new matti.util.ObjectList(2);
    labelFont=new MFont("SansSerif", 1, 12);

    //Read in parameter settings.
    try {
      // Each parameter is parsed in its own try block, so a failure on one still lets the others
      // be read. Boolean.valueOf yields true only for "true" in any case.
      if (applet.getParameter(SHOW_AXES) != null)
        showAxes = Boolean.valueOf(
            applet.getParameter(SHOW_AXES)).booleanValue();
    }
    catch (Throwable t) { }
    try {
      if (applet.getParameter(SHOW_GRID) != null)
        showGrid = Boolean.valueOf(
            applet.getParameter(SHOW_GRID)).booleanValue();
    }
    catch (Throwable t) { }
    try {
      if (applet.getParameter(SHOW_AXES_CB) != null)
        axesCheckboxEnabled = Boolean.valueOf(
            applet.getParameter(SHOW_AXES_CB)).booleanValue();
    }
    catch (Throwable t) { }
  }

  /* **************************************************
   * Points
   * ************************************************** */

  /** Add a point to the system */
  public NestedTransformation addPoint(NestedTransformation p) {
    // The first point gets a null parent; each later point is chained to the point added just
    // before it.
    p.setParent((NestedTransformation)
      (points.size() > 0 ? points.itemAt(points.size() - 1) : null));
    points.add(p);
    addElement(p);
    p.setVisible(!hidden);
    refreshPoints();
    return p;
  }

  /** Add a shape */
  public PolygonShape addShape(matti.geom.Polygon shape, matti.gui.MColor c) {
    return addLabeledShape(shape, c, null);
  }

  public PolygonShape addLabeledShape(matti.geom.Polygon shape, matti.gui.MColor c, String[] labels) {
    PolygonShape p=new PolygonShape(this, shape.getPoints(), labels);
    p.setFillColor(c);
    shapes.add(p);
    addElement(p);
    p.setVisible(!hidden);
    p.setListener(this);
    // Selection happens before the check, and getPolygon reads selectedShape, not the canvas
    // selection. So only the first shape added while no polygon is selected becomes the selected
    // polygon, and its anchor is sent to every point.
    select(p);
    //If this is the first shape that's added, make it selected. 
    if (getPolygon() == null) {
      setSelectedShape(p);
      onPointMoved(shape.getAnchor());
    }
    return p;
  }

  public PolygonShape addShapeAt(ShapeItem s, matti.geom.Point center) {
    if (s instanceof BasicShape) {
      // The basic polygon is enlarged threefold and moved to center. Items that are not BasicShape
      // yield null.
      return addShape(((BasicShape)s).getPolygon().scaled(3.0).movedTo(center), s.getColor());
    }
    else
      return null;
  }

  public void addListener(matti.gui.events.ControlEvent l) { }

  public void buttonReleased(matti.gui.controls.MButton c) {
    matti.gui.controls.ShapeButton btn=(matti.gui.controls.ShapeButton)c;
    // The screen position is 70 pixels from the right edge and a random distance of 50 or more
    // pixels below the top, both corrected for the pan offset.
    matti.geom.Point center=toWorld(
        new matti.geom.ScreenPoint(getOffset().times(-1).x + width - 70, 
                  getOffset().times(-1).y + matti.util.RandomUtil.randomInt(0, 200) + 50));
    // Adds a random shift from randomDouble(-1.0, 1.0) on each axis, so successive shapes seldom
    // land on exactly the same spot.
    center.translate(
        new matti.geom.Point(matti.util.RandomUtil.randomDouble(-1.0, 1.0),
            matti.util.RandomUtil.randomDouble(-1.0, 1.0)));
    addShapeAt((BasicShape)btn.getShape(), center);
    refreshPoints();
    redraw();
  }

  /** Applies every point's transformation to copies of all shapes. */
  matti.util.ObjectList buildGhostShapes() {
    // Returns null when there are no shapes; draw then draws no ghosts.
    if (shapes.size() == 0)
      return null;
    matti.geom.Polygon[] ghosts = new matti.geom.Polygon[shapes.size()];
    int i = 0;
    Enumeration e = shapes.enumerate();
    while (e.hasMoreElements()) {
      // Starts from copies of the base polygons, so the shapes themselves are not changed.
      ghosts[i++] = new matti.geom.Polygon(
          ((PolygonShape)e.nextElement()).getBasePolygon());
    }
    // Points are applied in list order, each to the result of the one before. With two points a
    // ghost is T2(T1(base)), and each step turns around the pivot of its own input polygon.
    e = points.enumerate();
    while (e.hasMoreElements()) {
      NestedTransformation p = (NestedTransformation)e.nextElement();
      for (i = 0; i < ghosts.length; ++i) {
        ghosts[i] = new matti.geom.Polygon(
            p.getController().transformPoints(
                ghosts[i].getPoints(), ghosts[i].getPivot()));
      }
    }
    matti.util.ObjectList ghostShapes = new matti.util.ObjectList(ghosts.length);
    for (i = 0; i < ghosts.length; ++i)
      ghostShapes.add(ghosts[i]);
    return ghostShapes;
  }

  public void reset() {
    selectedShape = null;
    points.empty();
    shapes.empty();
    // The local lists are emptied before the superclass reset, and ghosts are cleared after it, so
    // nothing stale is drawn on the redraw.
    super.reset();
    transforming = false;
    ghostShapes = null;
    redraw();
  }

  /** Removes selected shapes */
  public void removeSelectedShapes() {
    selectedShape = null;
    Enumeration e=getElements();
    Object o;
    while (e.hasMoreElements()) {
      // Every canvas element found in the shape list is removed; points are not in that list and
      // stay.
      o=e.nextElement();
      if (shapes.remove(o))
  removeElement((matti.shapes.Element)o);
    }
    redraw();
  }

  /** Removes a point */
  public void removePointAt(int index) {
    // An index at or past the end is ignored.
    if (index >= points.size()) return;
    removeElement((NestedTransformation)points.itemAt(index));
    points.removeElementAt(index);
    redraw();
  }

  /** Removes all points */
  public void removeAllPoints() {
    NestedTransformation p;
    // i starts at the last index and drops in step with the reverse enumeration, so
    // removeElementAt always removes the element just visited. Working from the end keeps the
    // lower indices valid.
    int i=points.size() - 1;
    Enumeration e = points.reverseEnumerate();
    while (e.hasMoreElements()) {
      p = (NestedTransformation)e.nextElement();
      removeElement(p);
      points.removeElementAt(i);
      --i;
    }
    redraw();
  }

  /* **************************************************
   * Graphics
   * ************************************************** */

  public void draw(matti.gui.MGraphics g) {
    // Grid and axes are drawn first, so everything else lies on top of them.
    if (showGrid)
      drawGrid(g);
    if (showAxes)
      drawAxes(g);

    //If there is a ghost polygon, draw it but don't
    //process it.
    if (ghostShapes != null) {
      // Ghosts are drawn before the live shapes and points, so they sit behind them.
      Enumeration e = ghostShapes.enumerate();
      while (e.hasMoreElements()) {
  matti.geom.Polygon gs = (matti.geom.Polygon)e.nextElement();
  g.setColor(matti.gui.MColor.GHOST_COLOR);
  g.fillPolygon(gs);
  g.setColor(matti.gui.MColor.BACKGROUND_COLOR);
        g.drawPolygon(gs);
      }
    }

    /* Draw every shape as transformed by each point in turn. */
    NestedTransformation p;
    matti.geom.Point[] trans;
    matti.geom.Polygon[] polygons;
    matti.geom.Polygon[] base;
    PolygonShape drawing;
    int j = 0, i = 0;
    // polygons holds each shape's latest transformed result and is overwritten as each point is
    // applied.
    polygons = new matti.geom.Polygon[shapes.size()];
    base = new matti.geom.Polygon[shapes.size()];
    Enumeration shapeIter = shapes.enumerate(), pointIter;
    while (shapeIter.hasMoreElements()) {
      polygons[i] =
        ((PolygonShape)shapeIter.nextElement()).getBasePolygon();
      base[i] = new matti.geom.Polygon(polygons[i]);
      i++;
    }
    j = 0;
    pointIter = points.enumerate();
    while (pointIter.hasMoreElements()) {
      p = (NestedTransformation)pointIter.nextElement();

      // This call, with true, comes before the point's shapes are drawn; the call with false comes
      // after super.draw.
      p.applyToEndpoints(g, true);

      // With no shapes the loop stops after the first point, so later points get no call with
      // true.
      if (shapes.size() == 0)
  break;
      i = 0;
      shapeIter = shapes.enumerate();
      while (shapeIter.hasMoreElements()) {
  drawing=(PolygonShape)shapeIter.nextElement();
  // Transforms the previous step's polygon around its own pivot, so point j builds on the outcome
  // of points 0 to j-1.
  trans = p.getController().
    transformPoints(polygons[i].getPoints(),
        polygons[i].getPivot());

  matti.geom.Polygon t = new matti.geom.Polygon(trans);
  g.setColor(drawing.getFillColor());
  g.fillPolygon(t);
        g.setColor(p.getFillStyle());
        g.drawPolygon(t);
        // Point j (counting from 0) reads label row j + 1, so the first point uses row 1.
        String labels[] = drawing.getLabelRow(j+1);
        if (labels != null) {
          g.setColor(matti.gui.MColor.LABEL_COLOR);
          drawLabels(g, t, labels);
        }

        // Store the current location of the anchor point
        if (getPolygon() == drawing) {
          p.setStartPoint(
            polygons[i].getAnchor());
          p.setEndPoint(
            t.getAnchor());
        }
  // Hands this result to the next point.
  polygons[i] = t;
        i++;
      }
      j++;
    }

    // The canvas elements themselves, including the untransformed shapes, are drawn over the
    // transformed copies.
    super.draw(g);

    // Endpoints are drawn on top only while a polygon is selected.
    if (getPolygon() != null) {
      pointIter = points.enumerate();
      while (pointIter.hasMoreElements()) {
        p = (NestedTransformation)pointIter.nextElement();
        p.applyToEndpoints(g, false);
      }
    }
  }

  public void drawLabels(matti.gui.MGraphics g, matti.geom.Polygon d, String[] labels) {
    matti.geom.Point[] verts = d.getPoints();
    g.setFont(labelFont);
    if (cellSize == 0)
      cellSize = unitSize * g.getFontHeight();
    for (int i = 0; i < verts.length; i++) {
      if (labels[i] == null)
        continue;
      // String width in pixels is converted into world units.
      double width = unitSize * g.stringWidth(labels[i]);
      matti.geom.Point labelPos;
      // Neighbours wrap around: vertex 0 pairs with the last vertex, and the last vertex pairs
      // with vertex 0.
      if (i == 0)
        labelPos = computeLabelPosition(d, verts[verts.length - 1], verts[0], verts[1]);
      else if (i == verts.length - 1)
        labelPos = computeLabelPosition(d, verts[i - 1], verts[i], verts[0]);
      else
        labelPos = computeLabelPosition(d, verts[i - 1], verts[i], verts[i + 1]);

      // The label is centred horizontally on labelPos and shifted by half a text line.
      g.drawString(labels[i], labelPos.offset(-width / 2, -cellSize / 2));
    }
  }

  /**
   * Returns the angle of the vector from a to b in the range 0 to 2π. For a=(0,0) and b=(1,-1),
   * dx>0 and dy<0, so the result is 2π - π/4 = 7π/4. Equal points fall into the dx==0 case and
   * give 3π/2.
   */
  private final double angleBetween(matti.geom.Point a, matti.geom.Point b) {
    double dx = b.x - a.x, dy = b.y - a.y;
    if (dx == 0)
      return b.y > a.y ? Math.PI / 2 : 3 * Math.PI / 2;
    if (dx < 0)
      return Math.PI + Math.atan((b.y - a.y) / dx);
    else if (dy < 0)
      return 2 * Math.PI + Math.atan((b.y - a.y) / dx);
    return Math.atan(dy / dx);
  }

  private final matti.geom.Point computeLabelPosition(matti.geom.Polygon poly, matti.geom.Point a, matti.geom.Point b, matti.geom.Point c) {
    // Finds the angle bisector at b from the directions to both neighbours. For the unit square
    // corner b=(0,0) with a=(0,1) and c=(1,0), angle1=π/2 and angle2=0, so the mean is π/4. Since
    // angle1 > angle2, π is added, giving 5π/4, which points away from the square.
    double angle1 = angleBetween(b, a), angle2 = angleBetween(b, c);
    double direction = (angle1 + angle2) / 2;
    if (angle1 - angle2 > 0)
      direction += Math.PI;
    // The candidate lies 0.7 world units from the vertex; in the square example that is about
    // (-0.49, -0.49).
    matti.geom.Point cand = b.offset(0.7 * Math.cos(direction),
        0.7 * Math.sin(direction));
    // Place the label on the other side if it would fall inside the polygon.
    if (poly.contains(cand)) {
      direction += Math.PI;
      cand = b.offset(0.7 * Math.cos(direction),
          0.7 * Math.sin(direction));
    }
    return cand;
  }

  public void drawAxes(matti.gui.MGraphics g) {
    g.setColor(axesColor);
    // Tick marks reach 2 pixels on each side of the axis.
    double hw = 2;
    // The axis lines stay at the canvas centre whatever the pan; only the tick phase follows the
    // offset.
    int yAxis = (int)Math.round(height / 2.);
    int xAxis = (int)Math.round(width / 2.);
    // Tick phase is the screen centre plus the pan offset, modulo the spacing. For width 500,
    // spacing 40 and no pan, 250 % 40 = 10 gives ticks at 10, 50, …, 250, so one lands on the
    // centre. The axis lines themselves stay at the screen centre.
    int dx = Math.floorMod(getOffset().x + (int)Math.round(width / 2.), gridSpacing);
    int dy = Math.floorMod(getOffset().y + (int)Math.round(height / 2.), gridSpacing);
    g.drawLine(0, yAxis, width, yAxis);
    for (int x = 0; x < width; x += gridSpacing)
      g.drawLine(dx + x, yAxis - (int)hw, dx + x, yAxis + (int)hw);
    g.drawLine(xAxis, 0, xAxis, height);
    for (int y = 0; y < height; y += gridSpacing)
      g.drawLine(xAxis - (int)hw, dy + y, xAxis + (int)hw, dy + y);
  }

  public void drawGrid(matti.gui.MGraphics g) {
    // The dot phase depends only on the canvas size. For width 500 and spacing 40, 250 % 40 = 10,
    // so dots sit at x = 10, 50, ..., and one column lands on the centre.
    int dx = (int)Math.round(width / 2.) % gridSpacing;
    int dy = (int)Math.round(height / 2.) % gridSpacing;
    g.setColor(gridColor);
    for (int x = 0; x < width; x += gridSpacing) {
      for (int y = 0; y < height; y += gridSpacing) {
        // If the axes are showing directly over the lines, then don't
        // draw them in the grid.
        if (showAxes) {
          // While axes show, every dot in the centre column and the centre row is skipped, so they
          // don't overdraw the axis lines.
          if ((dx + x) == (int)Math.round(width / 2.))
            continue;
          if ((dy + y) == (int)Math.round(height / 2.))
            continue;
        }
        // Each grid point is drawn as a 2 × 2 pixel square.
        g.fillRect(new matti.geom.Rect(dx + x,
            dy + y, 2, 2));
      }
    }
  }

  public void removeListener(matti.gui.events.ControlEvent l) { }

  /* **************************************************
   * Accessors
   * ************************************************** */

  public PolygonShape getPolygon() { return selectedShape; }
  public matti.gui.MColor getAxesColor() { return axesColor; }
  public boolean isTransforming() { return transforming; }
  public matti.gui.MColor getGridColor() { return gridColor; }
  public int getGridSpacing() { return gridSpacing; }
  public int getPointCount() { return points.size(); }
  public SliderPanel getListener() { return listener; }
  matti.util.ObjectList getGhostShapes() { return ghostShapes; }

  /** Returns the point at [index] */
  public NestedTransformation getPoint(int index) {
    return (NestedTransformation)points.itemAt(index);
  }

  /** Returns the shape at [index] */
  public PolygonShape getShapeAt(int index) {
    // The index counts all canvas elements, not just shapes. Null comes back when that element is
    // not in the shape list.
    matti.shapes.Element o = super.getElement(index);
    Enumeration e = shapes.enumerate();
    //Iterate over the shape list so that the type information is preserved.
    while (e.hasMoreElements())
      if (o == e.nextElement())
  return (PolygonShape)o;
    return null;
  }

  public void selectIn(matti.geom.Area center, matti.util.ObjectList v) {
    // Points are dropped from the candidate list before delegating, so area selection picks only
    // non-point elements.
    Enumeration e = v.enumerate();
    Object o;
    while (e.hasMoreElements()) {
      o = e.nextElement();
      if (o instanceof NestedTransformation)
        v.remove(o);
    }
    super.selectIn(center, v);
  }

  public boolean isShowAxes() { return showAxes; }
  public boolean isAxesCheckboxEnabled() { return axesCheckboxEnabled; }
  public boolean isShowGrid() { return showGrid; }

  /** Sets the origin. */
  public void moveOrigin(matti.geom.Point p) {
    super.setOrigin(p);
  }
  public void panTo(matti.geom.Point p) {
    super.panTo(p);
    // Each point is updated after the pan so its display follows the new offset.
    Enumeration e = points.enumerate();
    while (e.hasMoreElements()) {
      updateElement((NestedTransformation)e.nextElement());
    }
  }

  /* **************************************************
   * Actions
   * ************************************************** */

  public void onPointMoved(matti.geom.Point pt) {
    Enumeration e = points.enumerate();
    // Passes the new anchor position on to each point.
    while (e.hasMoreElements())
      ((NestedTransformation)e.nextElement()).onPointSet(pt);
  }

  /** Removes a shape */
  public void removeSelected() {
    matti.shapes.Element o = getSelected();
    // Nothing happens when no element is selected or when the selection is a point.
    if (o == null)
      return;
    if (o instanceof NestedTransformation)
      return;
    // For a group, each member is taken out of the shape list before the superclass removes the
    // group from the canvas.
    if (o instanceof matti.shapes.group.ElementGroup) {
      Enumeration e;
      e = ((matti.shapes.group.ElementGroup)o).members();
      while (e.hasMoreElements())
        shapes.remove(e.nextElement());
    }
    else
      shapes.remove(o);
    super.removeSelected();

    //If deleting the selected polygon
    if (!shapes.contains(getPolygon()))
      selectedShape = null;

    // The first remaining shape becomes the anchor, but selectedShape is not reassigned here.
    if (shapes.size() > 0)
      ((PolygonShape)shapes.itemAt(0)).makeAnchor();

    refreshPoints();
    redraw();
  }

  protected matti.shapes.TransformHandle createHandle(matti.shapes.Element anchor, matti.geom.Point loc) {
    // h stays null unless one of the cases below matches, and a null h falls back to the
    // superclass handle.
    matti.shapes.TransformHandle h = null;
    // DilationTool is tested before LineTool, so a tool that is both gets a ShapeDragHandle.
    if (anchor instanceof RotationTool)
      h = new RotateTransformation(this,
          (RotationTool)anchor);
    else if (anchor instanceof NVectorTool)
      h = new DragTransformation(this,
          (NVectorTool)anchor);
    else if (anchor instanceof DilationTool)
      h = new ShapeDragHandle(this,
          (DilationTool)anchor);
    else if (anchor instanceof LineTool)
      h = new PointDragHandle(this,
          (LineTool)anchor);
    else {
      PolygonShape s;
      Enumeration e;
      e = shapes.enumerate();
      while (h == null && e.hasMoreElements()) {
  s = (PolygonShape)e.nextElement();
  // Only one of this canvas's own shapes, on a canvas that is editable or modifiable, gets a
  // vertex or edge dragger. A vertex hit is tried before an edge hit.
  if (s == anchor && (isEditable() || isModifiable())) {
    matti.geom.Point pt;
    pt = s.findVertex(loc);
    if (pt != null)
      h = new PointDragger(this,
          s,
          pt);
    else {
      matti.geom.Segment pe = 
        s.findPointOnEdge(loc, 4 * getPixelSize());
      if (pe != null)
        h = new EdgeDragger(this, s, pe);
    }
  }
      }
    }
    return (h == null ? super.createHandle(anchor, loc) : h);
  }

  public void setHidden(boolean hidden) {
    // Setting true only stores the flag, which later points and shapes read. Setting false makes
    // every existing element visible and clears the selection.
    this.hidden = hidden;
    if (!this.hidden) {
      Enumeration e=getElements();
      while (e.hasMoreElements())
  ((matti.shapes.Element)e.nextElement()).setVisible(true);
      select(null);
      redraw();
    }
  }

  public void setSelectedShape(PolygonShape p) {
    this.selectedShape = p;
    // p must be non-null, since makeAnchor is called on it straight away.
    p.makeAnchor();
  }

  public void setAxesColor(matti.gui.MColor axesColor) {
    this.axesColor = axesColor;
  }
  public void setTransformMode(boolean transform) {
    // Transform mode turns off selecting, moving and editing, and clears the current selection.
    // Ghosts are built once on entry and show the state at that moment; leaving the mode drops
    // them.
    this.transforming = transform;
    select(null);
    setSelectable(!transform);
    setMovable(!transform);
    setEditable(!transform);
    ghostShapes = transform ? buildGhostShapes() : null;
  }
  public void setGridColor(matti.gui.MColor c) {
    this.gridColor = c;
  }

  public void setGridSpacing(int gridSpacing) {
    this.gridSpacing = gridSpacing;
  }

  public void setListener(SliderPanel listener) {
    this.listener   = listener;
    this.hasListener = (listener != null);
    // Registers this canvas with the panel so the panel can report changes back to it.
    if (listener != null) listener.addListener(this);
  }
  void setGhostShapes(matti.util.ObjectList gs) {
    this.ghostShapes = gs;
  }
  protected void setupComponent() {
    super.setupComponent();
    int margin=DEFAULT_MARGIN;
    int bw=60;
    int bh=20;
    int x=margin;
    // The axes checkbox sits in the bottom-left corner, 60 × 20 pixels, with a 5-pixel margin.
    int y=height-(bh+margin);

    // drawLabels depends on unitSize, which is set only here.
    unitSize = getPixelSize();
    axesButton=new matti.gui.controls.MCheckbox(this, "axes");
    axesButton.setFont(new MFont("Arial", 1, 12));
    axesButton.place(x, y, bw, bh);
    axesButton.setChecked(showAxes);
    axesButton.setShown(axesCheckboxEnabled);
    // The host must implement ButtonListener, or this cast fails.
    axesButton.setButtonListener((matti.gui.controls.ButtonListener)getHost());
  }
  public void setShowAxes(boolean showAxes) {
    this.showAxes = showAxes;
    // Turning axes on or off also turns the grid on or off.
    this.showGrid = showAxes;
    if (axesButton != null)
      axesButton.setChecked(showAxes);
    // Redraws only when on screen; otherwise the new value shows at the next draw.
    if (isOnScreen())
      redraw();
  }
  public void setAxesCheckboxEnabled(boolean showCb) {
    // The button exists only after setupComponent; before that, only the flag is stored and
    // setupComponent applies it.
    if (axesButton != null)
      axesButton.setShown(showCb);
    this.axesCheckboxEnabled = showCb;
  }
  public void setShowGrid(boolean showGrid) {
    this.showGrid = showGrid;
    if (isOnScreen())
      redraw();
  }
  /** Repaints the canvas. */
  public void onSelectionChanged(matti.gui.events.ControlEvent p) {
    redraw();
  }
  /** Resets every point and updates it on the canvas. */
  public void refreshPoints() {
    Enumeration e=points.enumerate();
    NestedTransformation p;
    while (e.hasMoreElements()) {
      p=(NestedTransformation)e.nextElement();
      // Each point is reset first and then refreshed on the canvas, so its display matches the
      // reset state.
      p.onReset();
      updateElement(p);
    }
  }
}
