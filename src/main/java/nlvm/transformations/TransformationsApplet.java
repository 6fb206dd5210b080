/*
 * Builds a geometry-transformation workspace whose mode comes from the transform_type applet
 * parameter. Translation, reflection, rotation and dilation each show one fixed transform; any
 * other value, including the default composition, shows two drop-down boxes for chaining a first
 * and a second transform. The overridden setup hooks build the shape palette, the TransformCanvas
 * workspace, the buttons and the mode's extra controls. runTransform adds the mode's tool and,
 * without an init_file parameter, lays out sample shapes. createTransform turns a type code into a
 * placed tool, using the firstStep flag and the unit length shared with the selection handlers.
 */
package nlvm.transformations;

import matti.gui.MFont;

import mattix.gui.lists.DropDownListBox;
import mattix.gui.lists.DropDownListBoxListener;
import mattix.gui.lists.ListItem;

import nlvm.basicshapeui.BasicShape;
import nlvm.basicshapeui.BasicShapeApplet;
import nlvm.basicshapeui.ShapePalette;

public class TransformationsApplet
    extends BasicShapeApplet
    implements DropDownListBoxListener,
               matti.gui.controls.ControlListener
{
    /**
     * Snap step for interactive shape rotation on the workspace, so a full turn takes 24 steps.
     */
    private static final double FIFTEEN_DEGREES = Math.PI / 12;

    public static final String TRANSFORM_TYPE_PARAM = "transform_type";
    public static final String TRANSLATION = "translation";
    public static final String REFLECTION = "reflection";
    public static final String ROTATION = "rotation";
    public static final String DILATION = "dilation";
    
    public static final String COMPOSITION = "composition";

    /**
     * Created in initControls on the shared button panel, second row; its release removes the
     * workspace's current selection.
     */
    protected matti.gui.controls.MButton deleteButton;
    protected matti.gui.controls.MButton clearButton;
    
    protected matti.gui.MPanel canvasPanel;
    /**
     * Created only by addTransformChoosers, so it stays null in the translation, reflection,
     * rotation and dilation modes; several methods test it for null to tell the modes apart.
     */
    protected DropDownListBox firstTransformBox;
    protected matti.gui.MLabel firstLabel;
    /**
     * Exists only alongside firstTransformBox; it stays disabled until a first transform other
     * than NONE is chosen, and selectSecondTransform ignores picks while it is disabled.
     */
    protected DropDownListBox secondTransformBox;
    protected matti.gui.MLabel secondLabel;
    protected int defaultSelection = 2;
    
    /**
     * Default rotation angle for a single rotation tool; a second-step rotation replaces it with
     * 120 or 240 degrees, depending on the first transform.
     */
    private double SIXTY_DEGREES = Math.PI / 3;
    
    /**
     * Passed unchanged to every RotationTool that createTransform builds.
     */
    private double scaleFactor = 3.0;
    
    /**
     * Holds the parameter value set in initialize. A missing parameter can leave it null, and
     * every check compares a constant with it, so null selects the composition behaviour rather
     * than throwing.
     */
    private String transformType = COMPOSITION;
    
    /**
     * The same object as the inherited canvas, kept with its concrete type so the
     * transform-specific calls need no cast.
     */
    TransformCanvas workspace;
    /**
     * Length for the composition offsets in createTransform. It stays 0.0 until buildPreviewShapes
     * sets it to the sample square's width, so with an init_file all composition offsets collapse
     * to zero.
     */
    private double unit = 0.0;
    /**
     * True while the first transform is being placed and false once a second one is added.
     * createTransform reads it to decide whether to shift placement for the first transform.
     */
    boolean firstStep = true;
    
    /**
     * Created only in dilation mode by createWorkspace; runTransform makes it the workspace
     * listener and starts it at 0.5.
     */
    protected SliderPanel dilationControl;

    public void buttonReleased(matti.gui.controls.MControl button)
    {
        // The Clear button plays two roles. While it is toggled it switches the workspace's
        // transform mode; otherwise it clears the selected shapes.
        if (button == clearButton)
        {
            if (clearButton.isToggled())
            {
                workspace.setTransformMode(!workspace.isTransforming());
            }
            else {
                workspace.removeSelectedShapes();

                // The boxes exist only in composition mode. Resetting both to index 0 and
                // disabling the second matches the state selectFirstTransform leaves after NONE.
                if (firstTransformBox != null)
                {
                    firstTransformBox.selectItem(0);
                    secondTransformBox.selectItem(0);
                    secondTransformBox.setEnabled(false);
                    secondTransformBox.redraw();
                }
            }
        }
        else if (button == deleteButton)
        {
            workspace.removeSelected();
        }
    }

    public void stateChanged(matti.gui.controls.ControlEvent e)
    {
        // Every control event flips the axes and the grid, whatever its source.
        workspace.setShowAxes(!workspace.isShowAxes());
    }
    
    protected void initControls()
    {
        // Set before the superclass setup runs, so any use of the row count inside that call
        // already sees two rows.
        super.controlRows = 2;
        
        super.initControls();
        super.labelFont = new MFont("Arial", 1, 11);
        super.buttonPanel = new matti.gui.MPanel(this);
        super.buttonPanel.setStyle(matti.gui.Style.PANEL);
        super.buttonPanel
            .setBackgroundColor(matti.gui.MColors.PANEL_BACKGROUND);
        super.buttonPanel
            .place(super.panelX, super.panelY, super.panelWidth, super.panelHeight);
    
        // defining row placement
        int ROW1 = 0;
        // Each button row's top is buttonsTop plus whole rows and spacings above it. With
        // buttonsTop 10, rowHeight 25 and rowSpacing 5, row 0 sits at 10 and row 1 at 40.
        int BUTTON_ROW1 = super.buttonsTop + (super.rowHeight * ROW1)
            + (super.rowSpacing * ROW1);
        clearButton = new matti.gui.controls.MButton(super.buttonPanel, "Clear");
        clearButton.place(super.buttonX, BUTTON_ROW1, super.buttonWidth, super.rowHeight);
        clearButton.setFont(super.labelFont);
        clearButton.addControlListener(this);
        
        // defining row placement
        int ROW2 = 1;
        int BUTTON_ROW2 = super.buttonsTop + (super.rowHeight * ROW2)
            + (super.rowSpacing * ROW2);
        deleteButton = new matti.gui.controls.MButton(super.buttonPanel, "Delete");
        deleteButton.place(super.buttonX, BUTTON_ROW2, super.buttonWidth, super.rowHeight);
        deleteButton.setFont(super.labelFont);
        deleteButton.addControlListener(this);
    }
    
    
    protected void addTransformChoosers()
    {
        int canvasX = super.canvasX;
        // The chooser strip is one row high and sits just above the bottom margin. createWorkspace
        // shrinks the canvas by rowHeight plus gap in this mode to leave room for it.
        int canvasY = super.height - (super.rowHeight + super.bottomMargin);
        int boxPanelWidth = super.canvasWidth;
        int boxPanelHeight = super.rowHeight;
        canvasPanel = new matti.gui.MPanel(this);
        canvasPanel
            .setStyle(matti.gui.Style.PANEL);
        canvasPanel
            .setBackgroundColor(matti.gui.MColors.PANEL_BACKGROUND);
        canvasPanel
            .place(canvasX, canvasY, boxPanelWidth, boxPanelHeight);
    
        // defining row placement
        
        int labelWidth = 130;
        int labelHeight = 20;
        int comboboxWidth = 110;
        // Centres the 20-pixel labels and boxes in the strip; with a 30-pixel row the offset is 15
        // - 10 = 5.
        int labelOffsetY = boxPanelHeight / 2 - labelHeight / 2;

        int gap = 5;
        int labelOffsetX = -2;

        firstLabel = new matti.gui.MLabel(canvasPanel, "First transform:");
        firstLabel.setFont(super.labelFont);
        firstLabel.alignRight();
        firstLabel.place(labelOffsetX,
                    labelOffsetY,
                    labelWidth, labelHeight);
        
        // The first box starts right after its label: -2 + 130 + 5 = 133.
        labelOffsetX += labelWidth + gap;
        
        firstTransformBox = new DropDownListBox(canvasPanel);
        firstTransformBox
            .place(labelOffsetX,
                    labelOffsetY,
                    comboboxWidth, labelHeight);
        firstTransformBox.setMaxDropDownLines(4);
        firstTransformBox.setPopupLocation(0);

        // Item order fixes each entry's index: NONE 0, reflection 1, translation 2, rotation 3.
        // The type constant is stored as the item data, and other methods use the selected index
        // and the type code interchangeably, so this order must match the constants' values.
        firstTransformBox.addItem(localize("-- NONE --"), null);
        firstTransformBox.addItem(
                    localize(REFLECTION.toUpperCase()),
                    new Integer(ToolPointTransformer.TYPE_LINE));
        firstTransformBox.addItem(
                    localize(TRANSLATION.toUpperCase()), 
                    new Integer(ToolPointTransformer.TYPE_VECTOR));
        firstTransformBox.addItem(
                    localize(ROTATION.toUpperCase()), 
                    new Integer(ToolPointTransformer.TYPE_CIRCLE));

        // indicate that 'NONE' should be selected vs. default
        firstTransformBox.setSelected(
                    0);
        
        // Right-aligns the second label and box in the strip. With a 600-pixel strip the label
        // starts at 600 - 245 = 355 and the box at 490, ending flush at 600.
        labelOffsetX = boxPanelWidth - (labelWidth + gap + comboboxWidth);

        secondLabel = new matti.gui.MLabel(canvasPanel, "Second transform:");
        secondLabel.setFont(super.labelFont);
        secondLabel.alignRight();
        secondLabel.place(labelOffsetX,
                    labelOffsetY,
                    labelWidth, labelHeight);
        
        labelOffsetX += labelWidth + gap;

        secondTransformBox = new DropDownListBox(canvasPanel);
        secondTransformBox
            .place(labelOffsetX,
                    labelOffsetY,
                    comboboxWidth, labelHeight);
        secondTransformBox.setMaxDropDownLines(4);
        secondTransformBox.setPopupLocation(0);

        secondTransformBox.addItem(localize("-- NONE --"), null);
        secondTransformBox.addItem(
                    localize(REFLECTION.toUpperCase()),
                    new Integer(ToolPointTransformer.TYPE_LINE));
        secondTransformBox.addItem(
                    localize(TRANSLATION.toUpperCase()), 
                    new Integer(ToolPointTransformer.TYPE_VECTOR));
        secondTransformBox.addItem(
                    localize(ROTATION.toUpperCase()), 
                    new Integer(ToolPointTransformer.TYPE_CIRCLE));

        // indicate that 'NONE' should be selected vs. default
        secondTransformBox.setSelected(
                    0);
        // Stays disabled until selectFirstTransform receives a type other than NONE.
        secondTransformBox.setEnabled(false);
        
        // Listeners are attached only after both boxes are filled and preset, so the setup calls
        // above do not reach listItemSelected through this listener.
        firstTransformBox.addListener(this);
        secondTransformBox.addListener(this);
    }
    
    protected void createShapes()
    {
        // Six prototypes are built from templates at scale 0.75. Their name strings are the keys
        // buildPreviewShapes passes to getShape, so renaming one breaks the preview layout for
        // that shape; the hexagon is not used in any preview.
        super.shapePalette =
            new ShapePalette(this);

        ShapeTemplates sTemplates;
        BasicShape shapePrototype;
        
        sTemplates = new ShapeTemplates(ShapeTemplates.TRIANGLE, 0.75);
        shapePrototype = new BasicShape(
                "triangle",
                new matti.geom.Outline(sTemplates.copyPoints()),
                0,
                matti.gui.MColors.LIGHT_GRAY);
        super.shapePalette.add(shapePrototype);
        
        sTemplates = new ShapeTemplates(ShapeTemplates.SQUARE, 0.75);
        shapePrototype = new BasicShape(
                "square",
                new matti.geom.Outline(sTemplates.copyPoints()),
                0,
                matti.gui.MColors.GREEN);
        super.shapePalette.add(shapePrototype);

        sTemplates = new ShapeTemplates(ShapeTemplates.PARALLELOGRAM, 0.75);
        shapePrototype = new BasicShape(
                "rhombus",
                new matti.geom.Outline(sTemplates.copyPoints()),
                0,
                matti.gui.MColors.YELLOW);
        super.shapePalette.add(shapePrototype);
        
        sTemplates = new ShapeTemplates(ShapeTemplates.TRAPEZOID, 0.75);
        shapePrototype = new BasicShape(
                "trapezoid",
                new matti.geom.Outline(sTemplates.copyPoints()),
                0,
                matti.gui.MColors.PINK);
        super.shapePalette.add(shapePrototype);
        
        sTemplates = new ShapeTemplates(ShapeTemplates.RHOMBUS, 0.75);
        shapePrototype = new BasicShape(
                "diamond",
                new matti.geom.Outline(sTemplates.copyPoints()),
                0,
                matti.gui.MColors.ORANGE);
        super.shapePalette.add(shapePrototype);
        
        sTemplates = new ShapeTemplates(ShapeTemplates.HEXAGON, 0.75);
        shapePrototype = new BasicShape(
                "hexagon",
                new matti.geom.Outline(sTemplates.copyPoints()),
                0,
                matti.gui.MColors.BLUE);
        super.shapePalette.add(shapePrototype);
    }
    
    protected void attachShapes()
    {
        // The shape list must come from the palette before the superclass attaches it, so
        // createShapes has to have run first.
        super.shapeList = super.shapePalette.getShapes();
        
        super.attachShapes();
    }

    protected void createWorkspace()
    {
        super.createWorkspace();
        
        // Replaces whatever canvas the superclass created with a TransformCanvas; later calls
        // reach it through workspace.
        super.canvas = new TransformCanvas(this);
        workspace = (TransformCanvas) super.canvas;
        
        workspace.setStyle(matti.gui.Style.CANVAS);

        workspace
            .setGridVisible(true);
        workspace
            .setDragEnabled(true);
        workspace
            .setRotateEnabled(true);
        workspace
            .setRotationStep(FIFTEEN_DEGREES);
        workspace
            .setSnapToGrid(true);
        workspace
            .setGridSize(15);
        
        // Only dilation, composition and unknown or null modes lose a row of height, because their
        // slider or choosers sit below the canvas.
        if (!ROTATION.equals(transformType) &&
                !TRANSLATION.equals(transformType) &&
                !REFLECTION.equals(transformType))
        {
            // translation, reflection, and rotation need a
            // larger diagram area, while dilation and
            // composition apps share area with transform selectors
            
            super.canvasHeight -= super.rowHeight + super.gap;
        }
        
        workspace
            .place(super.canvasX,
                super.canvasY,
                super.canvasWidth,
                super.canvasHeight);

        if (ROTATION.equals(transformType) ||
                TRANSLATION.equals(transformType) ||
                REFLECTION.equals(transformType))
        {
            // no selectors necessary
        }
        else if (DILATION.equals(transformType))
        {
            // dilation uses a slider, centered below the canvas
            int dilationControlWidth = 250;
            int dilationControlHeight = super.rowHeight;
            // Centres the 250-pixel slider under the canvas. With canvasX 10 and canvasWidth 600
            // its left edge is 10 + 300 - 125 = 185.
            int dilationControlX = super.canvasX + super.canvasWidth / 2 - dilationControlWidth / 2;
            int dilationControlY = super.height - super.bottomMargin - dilationControlHeight;
    
            dilationControl = new SliderPanel(this);
            dilationControl
                .place(dilationControlX, dilationControlY,
                    dilationControlWidth, dilationControlHeight);
            dilationControl.setStyle(matti.gui.Style.PANEL);
        }
        else
            addTransformChoosers();
    }
    
    /**
     * @return Returns the firstSelection.
     */
    public int getFirstSelection()
    {
        // With choosers, the selected index doubles as the type code. Without them, the code
        // follows from the mode, and dilation or any unmatched mode falls through to
        // TYPE_DILATION.
        if (firstTransformBox != null)
            return firstTransformBox.getSelectedIndex();
        else
        {
            if (TRANSLATION.equals(transformType))
                return ToolPointTransformer.TYPE_VECTOR;
            else if (REFLECTION.equals(transformType))
                return ToolPointTransformer.TYPE_LINE;
            else if (ROTATION.equals(transformType))
                return ToolPointTransformer.TYPE_CIRCLE;
        }
        
        // dilation
        return ToolPointTransformer.TYPE_DILATION;
    }
    
    /**
     * @return Returns the secondSelection.
     */
    public int getSecondSelection()
    {
        // Dereferences the second box directly, so it may only be called in a mode that built the
        // choosers.
        return secondTransformBox.getSelectedIndex();
    }
    
    /**
     * Builds a tool for a type code, places it, and wraps it in a ToolPointTransformer controller.
     * When firstStep is false, each branch shifts its placement by the transform selected in the
     * first box, measured in multiples of unit.
     */
    public NestedTransformation createTransform(int type)
    {
        // use the start caret's position
        matti.geom.Vector2 startPos = null;
        
        NestedTransformation newTransform = null;
        
        // The polygon-based start position matters only for translation. The reflection and
        // dilation branches overwrite it, and rotation places itself from an offset instead.
        if (workspace.getPolygon() == null)
            startPos = new matti.geom.Vector2(0.0, 0.0);
        else
        {
            matti.geom.Polygon origin = workspace
                .getPolygon()
                .getOutline();
        
            // in the second step, account for the first transformation
            if (!firstStep && workspace.getPoint(0) != null)
                origin = new matti.geom.Outline(workspace
                    .getPoint(0)
                    .getController()
                    .transformPoints(origin.getPoints(), origin.pointCount()));

            startPos = origin.getPosition();
        }
        
        matti.geom.Vector2 endPos = null;
        double angle = 0.0;
        matti.geom.Vector2 offset = null;

        // in the second step the placement depends on the first transformation
        switch (type)
        {
            case ToolPointTransformer.TYPE_LINE: // reflection
                // A single reflection uses the vertical line through the origin.
                startPos = new matti.geom.Vector2(0.0, 0.0);
                endPos = new matti.geom.Vector2(0.0, 1.0);

                if (!firstStep)
                    switch (firstTransformBox.getSelectedIndex())
                    {
                        // After a first reflection the line runs from (0, unit) to (1, 0). After a
                        // translation it becomes the x axis, and after a rotation it is the
                        // vertical line moved to x = -unit.
                        case ToolPointTransformer.TYPE_LINE:
                            startPos.y = unit;
                            endPos.x = 1.0;
                            endPos.y = 0.0;
                            break;
                        case ToolPointTransformer.TYPE_VECTOR:
                            endPos.x = 1.0;
                            endPos.y = 0.0;
                            break;
                        case ToolPointTransformer.TYPE_CIRCLE:
                            startPos.x = -unit;
                            break;
                        default:
                            break;
                    }

                newTransform = new LineTool(
                    workspace, startPos, endPos);

                newTransform.setEditable(true);
                break;
            case ToolPointTransformer.TYPE_VECTOR: // translation
                // The default vector is (-3u, -2u); with u = 30 the tip lands at the start plus
                // (-90, -60).
                offset = new matti.geom.Vector2(-unit * 3, -unit * 2);

                if (!firstStep)
                    switch (firstTransformBox.getSelectedIndex())
                    {
                        case ToolPointTransformer.TYPE_LINE:
                            offset.x = unit;
                            offset.y = unit * 3;
                            break;
                        case ToolPointTransformer.TYPE_VECTOR:
                            // After a first translation, the vertical part is mirrored; with u =
                            // 30 the vector becomes (-90, 60).
                            offset.y = -1 * offset.y;
                            break;
                        case ToolPointTransformer.TYPE_CIRCLE:
                            offset.x = -unit * 4;
                            offset.y = -unit;
                            break;
                        default:
                            break;
                    }

                newTransform = new NVectorTool(
                    workspace, startPos, startPos.plus(offset));
                
                // Translation is the only tool created non-editable; reflection, rotation and
                // dilation tools are editable.
                newTransform.setEditable(false);
                break;
            default: // rotation
                // By default the tool gets offset (-u, -u) and 60 degrees. A reflection first
                // changes these to (-3u, u) and 240 degrees, a translation first to (-5u, -u), and
                // a rotation first to (-2u, u) and 120 degrees.
                offset = new matti.geom.Vector2(-unit, -unit);
                angle = SIXTY_DEGREES;

                if (!firstStep)
                    switch (firstTransformBox.getSelectedIndex())
                    {
                        case ToolPointTransformer.TYPE_LINE: 
                            offset.x *= 3.0;
                            offset.y *= -1;
                            angle = Math.PI * 4 / 3;
                            break;
                        case ToolPointTransformer.TYPE_VECTOR:
                            offset.x *= 5;
                            break;
                        case ToolPointTransformer.TYPE_CIRCLE:
                            offset.x = -unit * 2;
                            offset.y = unit;
                            angle = Math.PI * 2 / 3;
                            break;
                        default:
                            break;
                    }

                newTransform = new RotationTool(
                    workspace, offset, scaleFactor, angle);
                
                newTransform.setEditable(true);
                break;
            // Java matches the dilation case even though it follows default. Removing this case
            // would send dilation to the rotation branch.
            case ToolPointTransformer.TYPE_DILATION:
                // dilation
                
                startPos = new matti.geom.Vector2(0.0, 0.0);
                // Dilation ignores the polygon position and starts from the fixed points (0, 0)
                // and (1, 1); buildPreviewShapes later moves point A for the sample layout.
                endPos = new matti.geom.Vector2(1.0, 1.0);
                
                newTransform = new DilationTool(
                    workspace, startPos, endPos);

                newTransform.setEditable(true);
                break;
        }
        
        // Every branch assigns newTransform, so the controller is always attached to a real tool.
        newTransform.setController(new ToolPointTransformer(
                workspace, newTransform));
        
        return newTransform;
    }

    protected void initialize()
    {
        try
        {
            // Read before the superclass initialization so the mode is set for the setup hooks
            // that test it. If the lookup throws, composition is kept.
            transformType = getParameter(TRANSFORM_TYPE_PARAM);
        }
        catch (java.lang.Throwable t) {
            // keep the default
        }
        
        super.initialize();
    }

    /**
     * @see mattix.gui.lists.DropDownListBoxListener#listItemSelected(mattix.gui.lists.DropDownListBox, mattix.gui.lists.ListItem)
     */
    public void listItemSelected(DropDownListBox source,
            ListItem item)
    {
        // A null item data value, as on the NONE entries, is passed on as type 0. Any source other
        // than the first box is treated as the second box.
        if (item == null) return;
        
        if (source == firstTransformBox)
            selectFirstTransform(item.data == null ?
                    0 : ((Integer) item.data).intValue());
        else
            selectSecondTransform(item.data == null ?
                    0 : ((Integer) item.data).intValue());
        
        // Repaints after the workspace points have been rebuilt by the selection handlers.
        refresh();
    }
    
    protected void runTransform()
    {
        // Composition and unknown modes add no tool here; their transforms are created only when
        // the user picks from the boxes, so rootTransform stays null for them.
        NestedTransformation rootTransform = null;

        if (TRANSLATION.equals(transformType))
        {
            rootTransform = workspace
                .addPoint(createTransform(
                        ToolPointTransformer.TYPE_VECTOR));
        }
        else if (DILATION.equals(transformType))
        {
            // The slider is hooked to the workspace and set to 0.5 before the dilation tool is
            // added.
            workspace.setListener(dilationControl);
            dilationControl.setValue(0.5);
            
            rootTransform = workspace.addPoint(createTransform(ToolPointTransformer.TYPE_DILATION));
        }
        else if (ROTATION.equals(transformType))
        {    
            rootTransform = workspace
                .addPoint(createTransform(
                        ToolPointTransformer.TYPE_CIRCLE));
        }
        else if (REFLECTION.equals(transformType))
        {
            rootTransform = workspace
                .addPoint(createTransform(
                        ToolPointTransformer.TYPE_LINE));
        }

        // Preview shapes are built only when the page gives no init_file parameter, so a supplied
        // file keeps its own shapes.
        if (getParameter("init_file") == null)
            // auto-create shapes for specific transforms, if none were provided in initial file
            buildPreviewShapes(rootTransform);

        workspace.redraw();
    }

    /**
     * Places a few palette shapes around a reference shape for the current mode. Each layout goes
     * through replaceShapes over the visible model area, then the mode's tool is positioned
     * relative to the shapes' sizes. Every branch casts or dereferences rootTransform except
     * reflection and composition, which therefore tolerate null.
     */
    private final void buildPreviewShapes(NestedTransformation rootTransform)
    {
        if (TRANSLATION.equals(transformType))
        {
            // sample shapes for the translation
            matti.util.ItemList replacements =
                new matti.util.ItemList(3);
            
            PolygonShape initialShape = workspace.addShapeAt(
                        super.shapePalette.getShape("square"),
                        new matti.geom.Vector2(0.0, 0.0));
            
            matti.geom.Box shapeBox =
                initialShape
                    .getBoundingBox();
            
            // Moves the highlighted square to (2w, 2w), where w is its own width.
            initialShape.moveTo(
                    new matti.geom.Vector2(2 * shapeBox.getWidth(), 2 * shapeBox.getWidth()));
                                
            initialShape.setFillColor(
                    matti.gui.MColors.HIGHLIGHT);

            replacements.add(initialShape);
            
            PolygonShape shape = workspace.addShapeAt(
                            super.shapePalette.getShape("rhombus"),
                            initialShape.getCenter());
            
            shape.rotateAbout(
                shape.getCenter(),
                    -Math.PI / 2);
            
            matti.geom.Box shapeBoundingRect = shape.getBoundingBox();
            
            // After a -90 degree turn, the rhombus is shifted right by half the two widths
            // combined, so it sits beside the square with one edge aligned.
            shape.moveTo(shape.getCenter()
                    .plus(new matti.geom.Vector2(
                            (shapeBox.getWidth() + shapeBoundingRect.getWidth()) / 2,
                            -(shapeBoundingRect.getHeight() - shapeBox.getHeight()) / 2)));
            
            replacements.add(shape);
            
            shape = workspace.addShapeAt(
                        super.shapePalette.getShape("diamond"),
                        initialShape.getCenter());
                    
            shape.rotateAbout(
                    shape.getCenter(),
                        -Math.PI / 6);
            
            shapeBoundingRect = shape.getBoundingBox();
            
            // The diamond, turned -30 degrees, is shifted half the two heights combined so it
            // stacks against the square, with an x shift of half the width difference.
            shape.moveTo(shape.getCenter()
                    .plus(new matti.geom.Vector2(
                            (shapeBoundingRect.getWidth() - shapeBox.getWidth()) / 2,
                            -(shapeBox.getHeight() + shapeBoundingRect.getHeight()) / 2)));
            
            shape.setFillColor(
                    matti.gui.MColors.PINK);
            
            replacements.add(shape);
             
            // The visible view area is converted to model coordinates and its shapes are replaced
            // with the ones collected in the list.
            workspace.replaceShapes(
                    workspace
                        .toModel(workspace
                                    .getViewArea()), replacements);
            
            ((NVectorTool) rootTransform).setTip(
                initialShape.getCenter()
                    .plus(new matti.geom.Vector2(
                        -initialShape.getBoundingBox().getWidth() * 4,
                        -initialShape.getBoundingBox().getWidth() * 4
                    )));
        }
        else if (DILATION.equals(transformType))
        {
            matti.util.ItemList replacements =
                new matti.util.ItemList(3);
            
            matti.draw.Drawable shape = workspace
                    .addShapeAt(
                        super.shapePalette.getShape("triangle"),
                        new matti.geom.Vector2(0.0, 0));
            
            matti.geom.Box boundingRect = shape.getBoundingBox();
            
            replacements.add(shape);
            
            // Three equal triangles are placed at (0, 0), (w/2, h) and (w, 0), forming a larger
            // triangle that the dilation can be compared with.
            shape = workspace
                    .addShapeAt(
                    super.shapePalette.getShape("triangle"),
                        new matti.geom.Vector2(0.0 + boundingRect.getWidth() / 2,
                                        boundingRect.getHeight()));
            
            shape.setFillColor(
                    matti.gui.MColors.PINK);
            
            replacements.add(shape);

            shape = workspace
                    .addShapeAt(
                    super.shapePalette.getShape("triangle"),
                        new matti.geom.Vector2(0.0 + boundingRect.getWidth(), 0.0)
                    );
            
            shape
                .setFillColor(matti.gui.MColors.YELLOW);
            
            replacements.add(shape);
            
            workspace.replaceShapes(
                workspace
                    .toModel(workspace
                                .getViewArea()), replacements);
            
            ((DilationTool) rootTransform).setPointA(
                    new matti.geom.Vector2(
                        -shape.getBoundingBox().getWidth() * 3,
                        -shape.getBoundingBox().getWidth() * 3
                    ));
        }
        else if (ROTATION.equals(transformType))
        {
            
            matti.util.ItemList replacements =
                new matti.util.ItemList(5);
                
            PolygonShape shape = workspace
                    .addShapeAt(
                    super.shapePalette.getShape("square"),
                        new matti.geom.Vector2(0.0, 0));
            
            matti.geom.Box boundingRect = shape.getBoundingBox();
            PolygonShape initialShape = shape;
            
            // The square moves to (3w, -w). Its box is measured again afterwards so the triangle
            // and trapezoid are placed around the moved square rather than the origin.
            initialShape.moveTo(
                new matti.geom.Vector2(boundingRect.getWidth() * 3, -boundingRect.getWidth()));
            
            boundingRect = shape.getBoundingBox();
            
            replacements.add(shape);
            
            shape = workspace
                    .addShapeAt(
                    super.shapePalette.getShape("triangle"),
                        new matti.geom.Vector2(0.0, 0));
            
            matti.geom.Box triangleRect = shape.getBoundingBox();
            // The triangle goes beside the square's centre on one side and the trapezoid on the
            // other, each offset by half the square's height plus part of its own height.
            shape.moveTo(initialShape.getCenter()
                    .plus(new matti.geom.Vector2(
                            0,
                            boundingRect.getHeight() / 2 + triangleRect.getHeight() / 3)));
            
            replacements.add(shape);
            shape = workspace
                    .addShapeAt(
                    super.shapePalette.getShape("trapezoid"),
                        new matti.geom.Vector2(0.0, 0));
            
            shape.moveTo(new matti.geom.Vector2(
                boundingRect.getCenter().minus(new matti.geom.Vector2(
                        0,
                        boundingRect.getHeight() / 2 + shape.getBoundingBox().getHeight() / 2))));
            
            replacements.add(shape);
            
            workspace.replaceShapes(
                    workspace
                        .toModel(workspace
                                    .getViewArea()), replacements);
            
            // The rotation centre is placed at (-2w, -w), away from the shape group so the
            // rotation is visible.
            rootTransform.setCenter(
                    new matti.geom.Vector2(
                        -initialShape.getBoundingBox().getWidth() * 2,
                        -initialShape.getBoundingBox().getWidth()));
        }
        else if (REFLECTION.equals(transformType))
        {
            // Shared vertical base for the reflection layout; the first triangle sits at (5, 1).
            int y = 1;
            
            matti.util.ItemList replacements =
                new matti.util.ItemList(5);
                
            PolygonShape shape = workspace
                    .addShapeAt(
                    super.shapePalette.getShape("triangle"),
                        new matti.geom.Vector2(5, y));
            
            matti.geom.Box boundingRect = shape.getBoundingBox();
            
            replacements.add(shape);
            
            shape = workspace.addShapeAt(
                            super.shapePalette.getShape("triangle"),
                            new matti.geom.Vector2(0.0, y));
            
            shape.moveTo(new matti.geom.Vector2(5 + boundingRect.getWidth() / 2,
                    boundingRect.getHeight() + y));
            
            shape
                .setFillColor(matti.gui.MColors.PINK);
            
            replacements.add(shape);
            
            shape = workspace
                    .addShapeAt(
                        super.shapePalette.getShape("rhombus"),
                            new matti.geom.Vector2(0.0, y));
            
            shape.rotateAbout(
                    shape.getCenter(),
                    2 * Math.PI / 3);
            
            matti.geom.Box rhombusRect = shape.getBoundingBox();
            
            // The gap between the triangles' box centre and the rhombus centre is measured before
            // the move, and its y part sets the rhombus height relative to the first triangle.
            final matti.geom.Vector2 distance = boundingRect
                .getCenter()
                .minus(shape.getCenter());
            
            shape.moveTo(new matti.geom.Vector2(5 + rhombusRect.getWidth() / 2, y + distance.y));
            
            replacements.add(shape);

            workspace.replaceShapes(
                    workspace
                        .toModel(workspace
                                    .getViewArea()), replacements);
        }
        else
        {
            // Composition and any unknown mode share the rotation layout, with no tool to position
            // since runTransform added none.
            matti.util.ItemList replacements =
                new matti.util.ItemList(3);
            
            PolygonShape shape = workspace.addShapeAt(
                        super.shapePalette.getShape("square"),
                        new matti.geom.Vector2(0.0, 0));
            
            matti.geom.Box boundingRect = shape.getBoundingBox();
            
            PolygonShape initialShape = shape;
            
            initialShape.moveTo(
                new matti.geom.Vector2(boundingRect.getWidth() * 3, -boundingRect.getWidth()));

            boundingRect = shape.getBoundingBox();
            
            replacements.add(shape);
            
            shape = workspace.addShapeAt(
                            super.shapePalette.getShape("triangle"),
                            new matti.geom.Vector2(0.0, 0));
            
            matti.geom.Box triangleRect = shape.getBoundingBox();
            
            shape.moveTo(initialShape.getCenter()
                    .plus(new matti.geom.Vector2(
                        0,
                        boundingRect.getHeight() / 2 + triangleRect.getHeight() / 3)));

            replacements.add(shape);
             
            shape = workspace
                    .addShapeAt(
                    super.shapePalette.getShape("trapezoid"),
                        new matti.geom.Vector2(0.0, 0));
             
            shape.moveTo(new matti.geom.Vector2(
                boundingRect.getCenter().minus(new matti.geom.Vector2(
                    0,
                    boundingRect.getHeight() / 2 + shape.getBoundingBox().getHeight() / 2))));

            replacements.add(shape);
             
            workspace.replaceShapes(
                workspace
                    .toModel(workspace
                                .getViewArea()), replacements);
            
            // the square's width is the unit for the composition offsets
            unit = boundingRect.getWidth();
                            
        }
        
        // Leaves nothing selected after the sample shapes are added.
        workspace
            .select(null);
    }
    
    /**
     * Starts a new chain. firstStep is set and all existing points are removed first, so the new
     * first transform is placed from the untransformed polygon and any earlier second transform is
     * dropped too.
     */
    public void selectFirstTransform(int type)
    {
        firstStep = true;
        
        workspace.removeAllPoints();
        
        if (firstTransformBox != null)
        {
            // Resyncs the box only when the call did not come from that same selection, treating
            // the type code as the box index.
            if (firstTransformBox.getSelectedIndex() != type)
                firstTransformBox.setSelected(type);
        
            secondTransformBox.setSelected(0);
            secondTransformBox.setEnabled(type != ToolPointTransformer.TYPE_NONE);
            
            // Redrawing is skipped before the applet is ready, when the box may not yet be shown.
            if (this.isReady())
                secondTransformBox
                    .redraw();
        }
        
        if (type != ToolPointTransformer.TYPE_NONE)
            workspace.addPoint(createTransform(type));
    }
    
    public void selectSecondTransform(int type)
    {
        // Ignored while no first transform is chosen, because the placement adjustments need the
        // first box's selection.
        if (!secondTransformBox.isEnabled()) return;
        
        if (secondTransformBox.getSelectedIndex() != type)
            secondTransformBox.setSelected(type);
        
        // Keeps only the first transformation, so picking another second transform replaces
        // the earlier one instead of stacking, and NONE just drops it.
        workspace.removePointAt(1);
        
        if (type != ToolPointTransformer.TYPE_NONE)
        {
            // Cleared before createTransform so the new tool takes the second-step placement; it
            // stays false until selectFirstTransform runs again.
            firstStep = false;
        
            workspace.addPoint(createTransform(type));
        }
    }

    public TransformationsApplet()
    {
        // Sets a static GUI option flag before any of this applet's controls are built.
        matti.gui.options.GuiOptions.enabled = true;
    }
}
