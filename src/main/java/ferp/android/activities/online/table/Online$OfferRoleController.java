/*
 * Base for the three role-specific negotiation handlers. Online keeps one instance per
 * Player.OfferRole and sends offer events to the one matching the human's current role. The active
 * flag marks a negotiation in progress. offerConfirmed and sendRequest do nothing by default, so
 * each subclass overrides only the events its role handles.
 */
package ferp.android.activities.online.table;

import ferp.android.dialogs.OfferDialogFragment;
import ferp.android.dialogs.OfferNegotiationDialogFragment;
import ferp.center.shared.Timeout;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.player.Player;

public abstract class Online$OfferRoleController
{
    // context
    private final Online online;

    // status
    public boolean active;

    public Online$OfferRoleController(Online online)
    {
        this.online = online;
    }

    /**
     * Resumes the main timer and hands the value it returns to the table for the initiator's seat.
     */
    public final void resumeTimer()
    {
        // resume the main timer for the offer initiator
        int master = online.game().getPlayerByOfferRole(online.settings(), Player.OfferRole.INITIATOR);
        online.table.resumeTimer(master, online.timers.main.resume());
    }

    /**
     * A refusal resets the offer and sets WAIT_FOR_NETWORK, so input waits for the network again.
     */
    public void onResponse(boolean confirmed)
    {
        Game game = online.game();

        // negotiations finished
        active = false;

        if (!confirmed)
        {
            game.input.offer = Input.Offer.NO_OFFER;
            game.options.set(Input.Options.WAIT_FOR_NETWORK);
        }
    }

    public void onTimeout()
    {
        onResponse(false);
    }

    public void offerConfirmed(boolean confirmed)
    {
        // do nothing
    }

    public void sendRequest(Input.Offer offer)
    {
        // do nothing
    }

    public void showDialog(Input.Offer offer)
    {
        Game game = online.game();
        // The dialog's timeout is the room's negotiation time plus Timeout.NEGOTIATION_GRACE.
        OfferNegotiationDialogFragment.Builder builder = new OfferNegotiationDialogFragment.Builder()
                .setTimeout(online.room.timeout.negotiation + Timeout.NEGOTIATION_GRACE)
                .setRole(game.human().getOfferRole(game, online.settings()))
                .setOffer(OfferDialogFragment.text(online, game, Input.Offer.values()[offer.ordinal()]))
                .setAvatarSize(online.table.getAvatarAreaSize());
        online.showDialogFragment(builder, "9");
    }
}
