/* Stand-in for the missing matti library: number formatting for drawings. */
package matti.util;

public class MathDraw {

  /** value rounded to a whole number, as in 90. */
  public static String format(double value) { return TextUtils.format(value, 0); }
}
