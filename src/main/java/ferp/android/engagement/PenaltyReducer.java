/*
 * Offers the player a rewarded video to reduce their penalty, with the offer shown again on a
 * schedule. showOfferDialog shows the offer only when the notification setting is on, the first
 * statistics slice has a nonzero penalty, and enough time has passed since the last offer.
 * onOfferSelected stores the chosen option; that option sets the wait before the next offer. Both
 * methods share two keys in the given preferences.
 */
package ferp.android.engagement;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ferp.android.activities.online.hall.Hall;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.core.player.Profile;

public class PenaltyReducer {
    private static final long REMIND_PERIOD_DAY = 24 * 60 * 60 * 1000;
    /**
     * One week in milliseconds, 604,800,000; the int product still fits before widening to long.
     */
    private static final long REMIND_PERIOD_WEEK = 7 * 24 * 60 * 60 * 1000;
    private static final String SP_KEY_PENALTY_REDUCE_OFFER = "penalty_reduce_offer";
    private static final String SP_KEY_PENALTY_REDUCE_OFFER_TIMESTAMP = "penalty_reduce_offer_timestamp";
    private static final int PENALTY_REDUCE_OFFER_YES = 0, PENALTY_REDUCE_OFFER_REMIND_TOMORROW = 1, PENALTY_REDUCE_OFFER_REMIND_WEEK = 2;

    public static void onOfferSelected(Hall hall, SharedPreferences sp, int option) {
        final SharedPreferences.Editor editor = sp.edit();
        // The option is saved before acting on it, so the next showOfferDialog uses its reminder
        // period.
        editor.putInt(SP_KEY_PENALTY_REDUCE_OFFER, option);
        editor.commit();
        switch (option) {
            case PENALTY_REDUCE_OFFER_YES:
                hall.showRewardedVideo();
                break;
            case PENALTY_REDUCE_OFFER_REMIND_TOMORROW:
            case PENALTY_REDUCE_OFFER_REMIND_WEEK:
            default:
                break;
        }
    }

    public static void showOfferDialog(Profile profile, Hall hall, SharedPreferences sp) {
        if (!TaskCenterConfigGet.isPenaltyReduceNotificationEnabled(PreferenceManager.getDefaultSharedPreferences(hall.getApplication()))) return;
        final long rawPenalty = profile.getStatistics().slices[0].penalty;
        if (rawPenalty == 0L) return;
        // With no saved choice, or after "yes", the period is zero, so the offer appears on every
        // call that passes the checks above.
        final int option = sp.getInt(SP_KEY_PENALTY_REDUCE_OFFER, PENALTY_REDUCE_OFFER_YES);
        final long remindPeriod = switch (option) {
            case PENALTY_REDUCE_OFFER_REMIND_TOMORROW: yield REMIND_PERIOD_DAY;
            case PENALTY_REDUCE_OFFER_REMIND_WEEK: yield REMIND_PERIOD_WEEK;
            case PENALTY_REDUCE_OFFER_YES: yield 0L;
            default: yield 0L;
        };
        // The timestamp defaults to 0, so the first offer always passes the delay check.
        final long delta = System.currentTimeMillis() - sp.getLong(SP_KEY_PENALTY_REDUCE_OFFER_TIMESTAMP, 0L);
        if (delta < remindPeriod) return;
        final SharedPreferences.Editor editor = sp.edit();
        // The time of showing is stored, not the time of answering, so the reminder period counts
        // from when the offer appeared.
        editor.putLong(SP_KEY_PENALTY_REDUCE_OFFER_TIMESTAMP, System.currentTimeMillis());
        editor.commit();
        hall.showResetPenaltyReminderDialog();
    }
}
