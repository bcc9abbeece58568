/*
 * Drives one Android countdown for a ReusableCountdownTimer from its remaining time and interval,
 * writing the time left back into it on each tick and telling its listeners the current zone
 * color.
 */
package ferp.android;

import android.os.CountDownTimer;

import java.util.LinkedList;
import java.util.List;

public final class ReusableCountdownTimer$OneOff extends CountDownTimer {
  public final ReusableCountdownTimer rect$outer;

  public ReusableCountdownTimer$OneOff(ReusableCountdownTimer outer) {
    super(outer.remaining, outer.interval);
    this.rect$outer = outer;
  }
  @Override public final void onFinish() {
    var rect$outer = this.rect$outer;
    // Copied first so a listener may add or remove listeners during the finish callback without
    // disturbing this loop.
    List<ReusableCountdownTimer.Listener> listeners = new LinkedList<>(rect$outer.listeners);
    rect$outer.remaining = 0;
    for (ReusableCountdownTimer.Listener listener : listeners) {
      listener.onTimerFinished(rect$outer.player);
    }
  }
  @Override public final void onTick(long millisUntilFinished) {
    var rect$outer = this.rect$outer;
    rect$outer.remaining = millisUntilFinished;
    ReusableCountdownTimer$Zone zone = rect$outer.zone;
    List<ReusableCountdownTimer.Listener> listeners = rect$outer.listeners;

    int player = rect$outer.player;
    long timeout = rect$outer.timeout;
    long millis = rect$outer.remaining;
    long interval = rect$outer.interval;

    for (ReusableCountdownTimer.Listener listener : listeners) {
      listener.onTimerTick(player, zone.color(), millis, interval);
    }
    // Advanced only after notifying, so a new zone's color first reaches listeners on the next
    // tick.
    rect$outer.zone = zone.finished(timeout, millis) ? zone.next() : zone;
  }
}
