/*
 * Holds a table's timeouts and penalty and chooses the message builder from the penalty: 0L gives
 * the PenaltyOff texts, and any other value, such as 50L, gives PenaltyOn texts that quote it.
 */
package ferp.android.activities.online.table;

import android.content.res.Resources;

import ferp.center.shared.Timeout;

public final class Online$Room
{
    public final Timeout timeout;
    public final long penalty;
    public final Online$ErrorMessageBuilder emb;

    public Online$Room(Online activity, Timeout timeout, long penalty)
    {
        Resources resources = activity.getResources();
        this.timeout = timeout;
        this.penalty = penalty;
        this.emb = penalty == 0L
                ? new Online$ErrorMessageBuilder$PenaltyOff(resources)
                : new Online$ErrorMessageBuilder$PenaltyOn(resources, penalty);
    }
}
