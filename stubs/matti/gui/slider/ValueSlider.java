/* Stand-in for the missing matti library: ValueSlider is the library's other name for a Slider. */
package matti.gui.slider;

import matti.gui.MComponent;

public class ValueSlider extends Slider {

  public ValueSlider(MComponent parent) { super(parent); }
}
