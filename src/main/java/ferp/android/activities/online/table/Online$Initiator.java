/*
 * Drives the side that proposes an offer. sendRequest shows the negotiation dialog, pauses the
 * main timer and sends the request through the Firebase manager. onResponse first lets the base
 * class reset its state. On acceptance it continues game processing; on refusal it resumes the
 * timer and clears the input and the offer display.
 */
package ferp.android.activities.online.table;

import ferp.android.GUI;
import ferp.android.R;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.log.Log;

public final class Online$Initiator 
extends Online$OfferRoleController
{
    // context
    private final Online online;

    public Online$Initiator(Online online)
    {
        super(online);
        this.online = online;
    }

    @Override
    public final void sendRequest(Input.Offer offer)
    {
        Game game = online.game();

        // show negotiation dialog while waiting for the response
        active = true;
        // active is set before the request goes out; Online.onOfferResponse ignores responses
        // while it is false.
        showDialog(offer);

        // online specific
        online.table.hideTimer();
        online.timers.main.stop();
        game.options.set(Input.Options.WAIT_FOR_NETWORK);
        online.fm.offerRequest(game, offer);
    }

    @Override
    public final void onResponse(boolean confirmed)
    {
        Game game = online.game();
        super.onResponse(confirmed);

        // offer negotiations finished, dismiss dialog before we process further
        online.dismissDialogFragment("9");

        if (confirmed)
        {
            Log.debug("FERP", "offer " + game.input.offer + " was accepted");
            GUI.toast(online.getWindow().getDecorView(), R.string.offer_accepted);
            Game.log(game, this, "onResponse");
            // The accepted offer is still in game.input here, because the base class clears it
            // only on refusal.
            online.process.now();
        }
        else
        {
            Log.debug("FERP", "offer " + game.input.offer + " was declined");
            resumeTimer();
            GUI.toast(online.getWindow().getDecorView(), R.string.offer_declined);
            game.input.reset();
            online.table.resetControllerState();
            online.table.hideOffer();
        }
    }
}
