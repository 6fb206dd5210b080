/* Stand-in for the missing matti library: Figure of the model package, the core Figure. */
package matti.model;

public class Figure extends matti.core.Figure {

  public Figure(Drawing drawing) { super(drawing); }
}
