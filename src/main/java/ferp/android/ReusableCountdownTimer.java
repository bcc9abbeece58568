package ferp.android;

import ferp.center.shared.Timeout;

import java.util.LinkedList;
import java.util.List;

/**
 * Wraps a one-shot CountDownTimer. remaining survives stop(), so resume() carries on from where
 * the countdown paused.
 */
public class ReusableCountdownTimer {
  protected long   interval;
  protected long   timeout;
  int              player;
  final List<Listener> listeners = new LinkedList<>();

  /** Remaining milliseconds. */
  long             remaining;
  private ReusableCountdownTimer$OneOff timer;
  ReusableCountdownTimer$Zone zone = ReusableCountdownTimer$Zone.green;

  public void add(Listener listener) {
    listeners.add(listener);
  }

  public void grace() {
    // Only the fields change. A running timer keeps its own end time, so the extra time applies
    // from the next resume(). The grace zone never advances.
    remaining += Timeout.DEFAULT_GRACE;
    zone = ReusableCountdownTimer$Zone.grace;
  }

  public ReusableCountdownTimer(long timeout, long interval) {
    this.timeout = timeout;
    this.interval = interval;
  }

  public void remove(Listener listener) {
    listeners.remove(listener);
  }

  /**
   * Resume previous timer with remaining time in suspended state.
   *
   * @return Current timer value
   */
  public long resume() {
    // Stopping first ensures that only one timer runs at a time.
    stop();
    timer = new ReusableCountdownTimer$OneOff(this);
    timer.start();
    return remaining;
  }

  /**
   * Start the timer for the given player.
   *
   * @param player ID (index) of player this timer is started for
   * @return Current timer value
   */
  public long start(int player) {
    this.player = player;
    remaining = timeout;
    // A fresh start resets the zone to green, while resume() keeps the current zone.
    zone = ReusableCountdownTimer$Zone.green;
    return resume();
  }

  public void stop() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  /**
   * Start new timer for a player with given timeout.
   *
   * @param player ID (index) of player this timer is started for
   * @param millis New timer value to be used/remembered
   *
   * @return Remaining time
   */
  public long start(int player, long millis) {
    // The new timeout is remembered for later calls to start(player).
    timeout = millis;
    return start(player);
  }

  public static interface Listener {
    void onTimerTick(int player, int color, long remaining, long interval);
    void onTimerFinished(int player);
  }
}
