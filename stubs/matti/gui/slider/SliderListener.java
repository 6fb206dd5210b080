/* Stand-in for the missing matti library: hears a slider. */
package matti.gui.slider;

public interface SliderListener {

  /** The knob follows a drag. */
  void onSliderDragged(Slider slider);

  /** The knob jumps to a press on the track. */
  void onSliderMoved(Slider slider);

  /** The value changed, by the mouse or by setValue. */
  void onSliderChanged(Slider slider);
}
