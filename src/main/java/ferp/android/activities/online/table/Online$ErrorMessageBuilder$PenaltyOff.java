/*
 * Supplies the dialog texts for a room without a penalty, each read straight from a string
 * resource. Only the opponent-timeout text takes a format argument, the player name.
 */
package ferp.android.activities.online.table;

import android.content.res.Resources;
import android.os.Bundle;

import ferp.android.R;

public final class Online$ErrorMessageBuilder$PenaltyOff
extends Online$ErrorMessageBuilder
{
    public Online$ErrorMessageBuilder$PenaltyOff(Resources resources)
    {
        super(resources);
    }

    @Override
    public final String exitMessage()
    {
        return resources.getString(R.string.dialog_online_exit_message_penalty_off);
    }

    @Override
    public final String moveTimeoutMe()
    {
        return resources.getString(R.string.dialog_online_move_timeout_expired_me_penalty_off);
    }

    @Override
    public final String moveTimeoutOpponent(String name)
    {
        // The opponent's name is the single format argument here.
        return resources.getString(R.string.dialog_online_move_timeout_expired_opponent_penalty_off, name);
    }

    @Override
    final public String networkError()
    {
        return resources.getString(R.string.dialog_online_network_error_penalty_off);
    }

    @Override
    final public String playerLeft(Bundle bundle)
    {
        // Passing 0L makes construct format the player-left text without a penalty argument.
        return construct(bundle, R.string.dialog_online_some_players_left_penalty_off, R.string.dialog_online_player_left_penalty_off, R.string.dialog_online_players_left_penalty_off, 0L);
    }
}
