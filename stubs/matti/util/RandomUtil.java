/* Stand-in for the missing matti library: random numbers. */
package matti.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {

  /** From min to max, both included. */
  public static int randomInt(int min, int max) { return ThreadLocalRandom.current().nextInt(min, max + 1); }

  public static double randomDouble(double min, double max) {
    return ThreadLocalRandom.current().nextDouble(min, max);
  }
}
