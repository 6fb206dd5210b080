/* Stand-in for the missing matti library: ControlEvent under the events package's name. */
package matti.gui.events;

public class ControlEvent extends matti.gui.controls.ControlEvent {

  public ControlEvent(Object source) { super(source); }
}
