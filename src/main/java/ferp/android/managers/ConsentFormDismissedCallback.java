package ferp.android.managers;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import ferp.android.activities.Entrance;
import ferp.core.log.Log;

/**
 * Handles the dismissal of a consent form. A null error means the form was completed and is only
 * logged. Otherwise mode chooses the error label and whether a toast appears: 0 (revoke) shows a
 * toast, and any other value (show) does not.
 */
final class ConsentFormDismissedCallback implements ConsentForm.OnConsentFormDismissedListener {

    private final Entrance entrance;
    private final int mode;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Only 0 is treated specially; every other mode falls to the show-path handling.
        switch (mode) {
        case 0:
            if (formError == null)
                Log.debug("FERP/Consent", "Consent form data was successfully gathered");
            else
                ConsentManager.error(entrance, "(revoke) Failed to show consent form", formError.getErrorCode(), formError.getMessage(), true);
            break;

        default:
            if (formError == null)
                Log.debug("FERP/Consent", "Consent form data was successfully gathered");
            else
                ConsentManager.error(entrance, "(show) Failed to load and show consent form", formError.getErrorCode(), formError.getMessage(), false);
            break;
        }
    }

    public ConsentFormDismissedCallback(Entrance entrance, int mode) {
        this.mode = mode;
        this.entrance = entrance;
    }
}
