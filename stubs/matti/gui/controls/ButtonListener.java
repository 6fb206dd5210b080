/* Stand-in for the missing matti library: hears a check box change its state. */
package matti.gui.controls;

public interface ButtonListener {

  void stateChanged(ControlEvent e);
}
