/*
 * Supplies the dialog texts for a room with a nonzero penalty, passing the stored penalty as a
 * format argument to each string resource; Online$Room picks this builder whenever its penalty is
 * not 0L.
 */
package ferp.android.activities.online.table;

import android.content.res.Resources;
import android.os.Bundle;

import ferp.android.R;

public final class Online$ErrorMessageBuilder$PenaltyOn
extends Online$ErrorMessageBuilder
{
    // context
    public final long penalty;

    /**
     * Keeps the penalty so every message can quote it.
     */
    public Online$ErrorMessageBuilder$PenaltyOn(Resources resources, long penalty)
    {
        super(resources);
        this.penalty = penalty;
    }

    @Override
    public final String exitMessage()
    {
        return resources.getString(R.string.dialog_online_exit_message_penalty_on, penalty);
    }

    @Override
    public final String moveTimeoutMe()
    {
        return resources.getString(R.string.dialog_online_move_timeout_expired_me_penalty_on, penalty);
    }

    @Override
    public final String moveTimeoutOpponent(String name)
    {
        // The name comes before the penalty, so the resource's format arguments must follow that
        // order.
        return resources.getString(R.string.dialog_online_move_timeout_expired_opponent_penalty_on, name, penalty);
    }

    @Override
    final public String networkError()
    {
        return resources.getString(R.string.dialog_online_network_error_penalty_on, penalty);
    }

    @Override
    final public String playerLeft(Bundle bundle)
    {
        return construct(bundle, R.string.dialog_online_some_players_left_penalty_on, R.string.dialog_online_player_left_penalty_on, R.string.dialog_online_players_left_penalty_on, penalty);
    }
}
