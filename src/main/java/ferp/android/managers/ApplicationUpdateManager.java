/*
 * Asks the Play in-app update service whether an update is available and reports the answer
 * through a Listener. The caller can then start an immediate or flexible update flow. check
 * returns at once, and its listener methods are called later from the task callbacks.
 */
package ferp.android.managers;

import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import ferp.android.activities.tracked.TrackedActivity;
import ferp.core.log.Log;

public class ApplicationUpdateManager {

    /**
     * Callbacks for check; at most one of them runs for each check call.
     */
    public interface Listener {
        void onUpdateError();
        void onNoUpdateRequired();
        void onImmediateUpdateRequired(final AppUpdateInfo info);
        void onFlexibleUpdateRequired(final AppUpdateInfo info);
    }

    private static final String TAG = "FERP/ApplicationUpdate";

    public static void check(final Listener listener, final TrackedActivity activity, int immediate, int flexible) {

        final Task<AppUpdateInfo> task = AppUpdateManagerFactory.create(activity).getAppUpdateInfo();
        // A flexible update is preferred whenever it is allowed. If an update is available but
        // neither type is allowed, or a developer-triggered update is in progress, or any other
        // availability is reported, no listener method is called.
        task.addOnSuccessListener(i -> {
            switch (i.updateAvailability()) {
            case UpdateAvailability.UPDATE_AVAILABLE:
                if (i.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    listener.onFlexibleUpdateRequired(i);
                    return;
                }
                if (i.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    listener.onImmediateUpdateRequired(i);
                    return;
                }
                break;

            case UpdateAvailability.UPDATE_NOT_AVAILABLE:
                listener.onNoUpdateRequired();
                return;

            case UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS:
                break;
            }
        });
        // Any failure to obtain update info is reported only as onUpdateError; the exception
        // itself is not passed on.
        task.addOnFailureListener(e -> listener.onUpdateError());
    }

    public static void performImmediate(final TrackedActivity activity, int requestCode, final AppUpdateInfo info) {
        perform(activity, requestCode, info, AppUpdateType.IMMEDIATE);
    }

    public static void performFlexible(final TrackedActivity activity, int requestCode, final AppUpdateInfo info) {
        perform(activity, requestCode, info, AppUpdateType.FLEXIBLE);
    }

    public static void perform(final TrackedActivity activity, int requestCode, final AppUpdateInfo info, int updateType) {
        try {
            final AppUpdateOptions options = AppUpdateOptions.newBuilder(updateType).build();
            // The update flow is started from the given activity, and the outcome comes back to
            // that activity under requestCode.
            AppUpdateManagerFactory.create(activity).startUpdateFlowForResult(info, activity, options, requestCode);
        }
        catch (IntentSender.SendIntentException e) {
            // A failure to send the update intent is only logged; the caller gets no signal.
            Log.error(TAG, e);
        }
    }
}
