/*
 * Groups a table's three one-second countdowns: setup until the table is ready, main for player
 * moves and acceptor for offer answers. The table listens to main and acceptor. current, where
 * Online registers other listeners, starts as setup.
 */
package ferp.android.activities.online.table;

import ferp.android.ReusableCountdownTimer;
import ferp.center.shared.Timeout;

public final class Online$Timers
{
    public final ReusableCountdownTimer setup;
    public final ReusableCountdownTimer main;
    public final ReusableCountdownTimer acceptor;
    public ReusableCountdownTimer current;

    public Online$Timers(Online activity, Timeout timeout)
    {
        this.setup = new ReusableCountdownTimer(timeout.setup, 1000L);
        this.main = new ReusableCountdownTimer(timeout.move, 1000L);
        this.acceptor = new ReusableCountdownTimer(timeout.negotiation, 1000L);

        this.main.add(activity.table);
        this.acceptor.add(activity.table);
        this.current = setup;
    }
}
