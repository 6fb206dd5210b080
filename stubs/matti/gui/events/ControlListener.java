/* Stand-in for the missing matti library: the target of a shape button. */
package matti.gui.events;

public interface ControlListener {

  void buttonReleased(matti.gui.controls.MButton button);
}
