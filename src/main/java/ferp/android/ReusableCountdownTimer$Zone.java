/*
 * Declares the zone contract and its four shared instances: kind 2 is green, 3 yellow, 0 red and 1
 * grace, which shows blue.
 */
package ferp.android;

public abstract class ReusableCountdownTimer$Zone {
  public static final ReusableCountdownTimer$Zone$Red green = new ReusableCountdownTimer$Zone$Red(2);
  public static final ReusableCountdownTimer$Zone$Red yellow = new ReusableCountdownTimer$Zone$Red(3);
  public static final ReusableCountdownTimer$Zone$Red red = new ReusableCountdownTimer$Zone$Red(0);
  public static final ReusableCountdownTimer$Zone$Red grace = new ReusableCountdownTimer$Zone$Red(1);
  public abstract int color();
  /**
   * Takes the full timeout and the time left, both in milliseconds.
   */
  public abstract boolean finished(long timeout, long remaining);
  public abstract ReusableCountdownTimer$Zone next();
}
