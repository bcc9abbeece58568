/*
 * Drives the accepting side of an offer negotiation. showDialog shows the initiator's offer and
 * starts the acceptor countdown. offerConfirmed, also reached from onTimeout, sends the answer
 * through the Firebase manager, stops that countdown and hides the negotiation view. A refusal
 * also clears the offer, sets WAIT_FOR_NETWORK and resumes the initiator's main timer.
 */
package ferp.android.activities.online.table;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.player.Player;

/**
 * Offer role of the player who accepts or declines an offer
 */
public final class Online$Acceptor 
extends Online$OfferRoleController
{
    // context
    private final Online online;

    public Online$Acceptor(Online online)
    {
        super(online);
        this.online = online;
    }

    @Override
    public final void onTimeout()
    {
        // timeout is deemed the same as cancel
        offerConfirmed(false);
    }

    @Override
    public final void offerConfirmed(boolean confirmed)
    {
        Game game = online.game();

        // The active flag lets the answer go out once; a second confirmation, or a timeout after a
        // reply, does nothing.
        if (active)
        {
            // negotiation action finished, send out response to initiator
            active = false;
            online.fm.offerResponse(game, confirmed);

            online.timers.acceptor.stop();
            online.table.hideNegotiation();

            // online specific
            online.table.hideTimer();

            if (!confirmed)
            {
                game.input.offer = Input.Offer.NO_OFFER;
                game.options.set(Input.Options.WAIT_FOR_NETWORK);
                resumeTimer();
            }
        }
    }

    @Override
    public final void showDialog(Input.Offer offer)
    {

        final Game game = online.game();

        online.table.showNegotiation(game.getPlayerByOfferRole(online.settings(), Player.OfferRole.INITIATOR), offer);
        final long remaining = online.timers.acceptor.start(game.human().id());
        online.table.showTimer(game.human().id(), remaining);
    }
}
