/* Stand-in for the missing matti library: a handle that transforms a figure through its view. */
package matti.core;

import matti.shapes.Element;
import matti.shapes.TransformHandle;

public abstract class Transformation extends TransformHandle {

  public Transformation(Host host, Element target) { super(host, target); }

  public Host getView() { return getTargetCanvas(); }
}
