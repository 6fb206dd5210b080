/*
 * Stand-in for the missing matti library: what a drag on a canvas element works through. The
 * canvas calls beginTransformation at the press, transform at each step and endTransformation at
 * the release, all with world points.
 */
package matti.shapes;

import matti.core.Host;
import matti.geom.Point;

public abstract class TransformHandle {

  private final Host canvas;
  private final Element target;

  public TransformHandle(Host canvas, Element target) {
    this.canvas = canvas;
    this.target = target;
  }

  public Host getTargetCanvas() { return canvas; }

  public Element getTarget() { return target; }

  public abstract void beginTransformation(Point p);

  public abstract void transform(Point p);

  public abstract void endTransformation(Point p);
}
