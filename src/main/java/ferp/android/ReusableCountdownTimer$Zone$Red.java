/*
 * Gives each of the four zone kinds a color, an exit test against the full timeout and a
 * successor.
 */
package ferp.android;

import android.graphics.Color;

public final class ReusableCountdownTimer$Zone$Red extends ReusableCountdownTimer$Zone {
  public final int kind;

  public ReusableCountdownTimer$Zone$Red(int kind) {
    super();
    this.kind = kind;
  }
  @Override public int color() {
    switch (kind) {
      case 0: return Color.RED;
      case 1: return Color.BLUE;
      case 2: return Color.GREEN;
      default: return Color.YELLOW;
    }
  }
  /**
   * With a 60000 ms timeout, green hands over to yellow once under 30000 ms are left, and yellow
   * to red under 15000; red and grace keep their zone.
   */
  @Override public boolean finished(long timeout, long remaining) {
    switch (kind) {
      case 0: return false;
      case 1: return false;
      case 2: return remaining < timeout * .5f;
      default: return remaining < timeout * .25f;
    }
  }
  @Override public ReusableCountdownTimer$Zone next() {
    switch (kind) {
      case 0: return this;
      case 1: return this;
      case 2: return yellow;
      default: return red;
    }
  }
}
