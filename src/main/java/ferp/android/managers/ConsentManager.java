package ferp.android.managers;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.tracked.Analytics;
import ferp.core.log.Log;

/**
 * Entry points for the consent flow. show requests a consent-info update, and ConsentCallbacks
 * then loads and shows the form only if required. revoke loads the form directly so consent can be
 * changed. isAvailable reports whether consent applies, and error is the shared failure sink for
 * this class and the callbacks.
 */
public class ConsentManager {

    private static final String TAG = "FERP/Consent";

    /**
     * A local code for the unavailable-form case, passed to analytics like the platform's own
     * error codes.
     */
    private static final int ERROR_CODE_CONSENT_FORM_NOT_AVAILABLE = 100;

    public static void show(final Entrance activity) {
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        final ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // The success and failure listeners are two separate ConsentCallbacks objects; each holds
        // only the activity, so either one handles either outcome.
        consentInformation.requestConsentInfoUpdate(activity, params, new ConsentCallbacks(activity), new ConsentCallbacks(activity));
    }

    public static void revoke(final Entrance activity) {
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // revoke needs a loaded-capable form. Without one it reports code 100 with a null
        // description, so the logged text lacks the code, and the toast is still shown.
        if (!consentInformation.isConsentFormAvailable()) {
            error(activity, "Consent form is not available", ERROR_CODE_CONSENT_FORM_NOT_AVAILABLE, null, true);
            return;
        }

        UserMessagingPlatform.loadConsentForm(activity, new ConsentCallbacks(activity), new ConsentCallbacks(activity));
    }

    public static boolean isAvailable(Entrance entrance) {
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(entrance);
        final int status = consentInformation.getConsentStatus();
        // Only REQUIRED or OBTAINED count as available, so UNKNOWN and NOT_REQUIRED both give
        // false.
        return status == ConsentInformation.ConsentStatus.REQUIRED || status == ConsentInformation.ConsentStatus.OBTAINED;
    }

    public static void error(Entrance entrance, String tag, int code, String description, boolean revoke) {
        // With tag "Load failed", code 3 and description "timeout", the log reads "Load failed: 3,
        // timeout". A null description drops the code from the text too.
        final String str = tag + (description != null ? ": " + code + ", " + description : "");
        Log.error(TAG, str);
        // Analytics receives the code whether or not a description exists.
        Analytics.onGdrpError(code);
        if (revoke) {
            // The toast appears only on the revoke path; errors on the show path are logged
            // silently.
            GUI.toast(entrance.getWindow().getDecorView(), R.string.toast_gdpr_error);
        }
    }
}
