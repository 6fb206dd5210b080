/* Stand-in for the missing matti library: text helpers. */
package matti.util;

public class TextUtils {

  /** The comma-separated parts of text; null for null. */
  public static String[] split(String text) { return text == null ? null : text.split(",", -1); }

  /** value with the given number of decimals, as in 0.50. */
  public static String format(double value, int decimals) {
    return String.format(java.util.Locale.ROOT, "%." + decimals + "f", value);
  }
}
