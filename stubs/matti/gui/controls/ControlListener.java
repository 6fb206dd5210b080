/* Stand-in for the missing matti library: hears a control's release and a button's change. */
package matti.gui.controls;

public interface ControlListener extends ButtonListener {

  void buttonReleased(MControl control);
}
