/*
 * Handles the role that neither proposes nor answers an offer. It only learns the outcome, shows
 * it as a toast and closes the negotiation dialog. It continues processing on acceptance and
 * resumes the initiator's main timer either way.
 */
package ferp.android.activities.online.table;

import ferp.android.GUI;
import ferp.android.R;

public final class Online$Slave 
extends Online$OfferRoleController
{
    // context
    private final Online online;

    public Online$Slave(Online online)
    {
        super(online);
        this.online = online;
    }

    @Override
    public final void onResponse(boolean confirmed)
    {
        // requested offer is now fulfilled
        super.onResponse(confirmed);

        // notify the user

        final int stringId = confirmed
                ? R.string.offer_accepted
                : R.string.offer_declined;

        GUI.toast(online.getWindow().getDecorView(), stringId);
        online.dismissDialogFragment("9");

        if (confirmed)
        {
            // continue with input processing
            online.process.now();
        }

        resumeTimer();
    }
}
