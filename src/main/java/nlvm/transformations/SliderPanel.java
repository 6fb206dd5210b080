/*
 * Pane that pairs a value slider with a text box showing the slider's value to decimalPlaces
 * digits. setupComponent creates both components, and the accessors rely on it having run because
 * they all go through slider or valueField. The panel listens to its own slider and rewrites the
 * text when a change is reported. addListener registers outside listeners on the same slider.
 */
package nlvm.transformations;

import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.Pane;
import matti.gui.TextBox;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.ValueSlider;

public class SliderPanel
        extends Pane implements SliderListener {

    protected ValueSlider slider;
    protected double sliderMax = 2.0;
    protected double sliderMin = 0.0;
    protected double sliderValue = 0.5;
    protected TextBox valueField = null;
    protected int decimalPlaces = 2;

    protected void setupComponent() {
        int margin = 2;
        int x0 = margin + this.getMargins().left(),
            y0 = margin + this.getMargins().top();
        int textWidth = 35, textHeight = 25;
        // The slider gets the width left after the left offset, a 10-pixel gap, the text box and
        // the right margin.
        int width = super.width - (x0 + 10 + textWidth + margin);
        int height = textHeight;
            
        slider = new ValueSlider(this);
        slider.setBounds(x0,y0, width, height);
        slider.setRange(sliderMin, sliderMax);
        slider.setValue(sliderValue);
        
        x0 = super.width - (textWidth + margin);
        // The text box sits against the right edge and is vertically centered with integer math: a
        // pane height of 40 gives y = 20 - (12 + 2) = 6.
        y0 = super.height/2
            - (textHeight/2 + margin);

        valueField = new TextBox(this);
        valueField.setBounds(x0,y0,
                textWidth, textHeight);
        valueField.setBackground(
                Color.FIELD_BACKGROUND);
        valueField.setBordered(
                true);
        valueField.refresh();
        // The listener is registered only after valueField exists, because onSliderChanged writes
        // into it.
        slider.addSliderListener(this);
        

        // Starting at 0.0 replaces the sliderValue passed to the slider above and fills the text
        // box with the formatted value.
        setValue(0.0);
    }
        
    public double getMin() {
        return slider.getMin();
    }

    public void setMin(double min) {
        // Changing one bound keeps the slider's current value for the other.
        slider.setRange(min, slider.getMax()); 
    }

    public double getMax() { 
        return slider.getMax();
    }

    public void setMax(double max) {
        slider.setRange(slider.getMin(), max); 
    }

    public double getValue() {
        return slider.getValue();    
    }

    public void setValue(double value) {
        slider.setValue(value);
        valueField.setText(this.formatValue());
    }

    public String formatValue() {
        return this.formatNumber(
                this.getValue(), this.decimalPlaces);
    }

    // SliderListener callbacks
    public void onSliderDragged(Slider slider) { }

    public void onSliderMoved(Slider slider) { }

    /**
     * The text is refreshed only on this callback; the drag and move callbacks leave it unchanged.
     */
    public void onSliderChanged(Slider slider) {
        this.valueField.setText(this.formatValue());
    }

    public void addListener(SliderListener listener) {
        this.slider.addSliderListener(listener);
    }

    public SliderPanel(MApplet applet) {
        super(applet);
    }

    public SliderPanel(Pane container) {
        super(container);
    }   
}
