/* Stand-in for the missing matti library: a control's event. */
package matti.gui.controls;

public class ControlEvent extends java.util.EventObject {

  public ControlEvent(Object source) { super(source); }
}
