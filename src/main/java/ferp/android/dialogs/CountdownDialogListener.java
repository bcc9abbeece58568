/*
 * Combines the player timeout callback with registration on a reusable countdown timer, so a
 * dialog can follow the timer.
 */
package ferp.android.dialogs;

import ferp.android.ReusableCountdownTimer;
import ferp.core.player.Player;

public interface CountdownDialogListener extends Player.OnTimeoutListener {

    void registerForTimer(ReusableCountdownTimer.Listener listener);

    void unregisterFromTimer(ReusableCountdownTimer.Listener listener);

} // CountdownDialogListener
