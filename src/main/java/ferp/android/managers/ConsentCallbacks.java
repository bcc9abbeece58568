package ferp.android.managers;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import ferp.android.activities.Entrance;
import ferp.core.log.Log;

/**
 * A single class acts as both the success and failure listener for a consent-info update and for a
 * consent-form load, all tied to the Entrance activity. A successful info update (the show path)
 * loads and shows the form if required, with a mode 1 dismissal callback. A successful form load
 * (the revoke path) shows the form directly, with mode 0. Failures go to ConsentManager.error, and
 * only the form-load failure sets revoke, which also shows a toast.
 */
final class ConsentCallbacks implements
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    private final Entrance entrance;

    /** Consent info update handling */
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager.error(entrance, "(show) Consent info update request failed", formError.getErrorCode(), formError.getMessage(), false);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Log.debug("FERP/Consent", "Consent info update request succeeded. Loading and showing consent form.");
        // Mode 1 marks the show path, so a dismissal error here is logged without a toast.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(entrance, new ConsentFormDismissedCallback(entrance, 1));
    }

    /** Consent form loading handling */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        Log.debug("FERP/Consent", "Consent form successfully loaded. Showing it.");
        // Mode 0 marks the revoke path, so a dismissal error here also shows the error toast.
        consentForm.show(entrance, new ConsentFormDismissedCallback(entrance, 0));
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        final int errorCode = formError.getErrorCode();
        final String description = formError.getMessage();
        ConsentManager.error(entrance, "(revoke) Failed to load consent form", errorCode, description, true);
    }

    public ConsentCallbacks(Entrance entrance) {
        this.entrance = entrance;
    }
}
