/*
 * Decides when to ask the user to rate the app and records the answer in the "rater" preferences.
 * onAppLaunch counts launches on distinct days in state WAIT and moves to REMIND on the third. In
 * REMIND it shows the dialog again once 48 hours have passed since the stored date. The dialog's
 * chosen index comes back through onOptionSelected, which moves the state to REMIND, DENIED or
 * RATED. After DENIED or RATED, launches show nothing.
 */
package ferp.android.engagement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import ferp.android.R;
import ferp.android.TheApp;
import ferp.android.activities.tracked.Analytics;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.core.log.Log;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ApplicationRater {
    /**
     * 48 hours in milliseconds: 48 * 3,600,000 = 172,800,000.
     */
    private static final long REMIND_PERIOD = 48 * 60 * 60 * 1000;
    private static final int LAUNCHES_UNTIL_FIRST_PROMPT = 3;
    /**
     * Option indices that onOptionSelected matches against the position chosen in the rate_types
     * list.
     */
    private static final int RATE_NOW = 0, RATE_LATER = 1, RATE_NEVER = 2;

    // stored in preferences by ordinal, order matters
    private enum AppRaterState { WAIT, REMIND, DENIED, RATED }

    /**
     * Removes every rater key, so the next launch starts again in WAIT with a launch count of
     * zero.
     */
    public static void clear(AppCompatActivity activity) {
        final SharedPreferences.Editor editor = activity.getApplication().getSharedPreferences("rater", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static void onAppLaunch(TrackedActivity activity, String tag) {
        final SharedPreferences sp = activity.getApplication().getSharedPreferences("rater", Context.MODE_PRIVATE);
        final Date lastDate = new Date(sp.getLong("rater_last_date", 0L));
        final Date currentDate = new Date(System.currentTimeMillis());
        // The stored int indexes values() directly, so it depends on the enum's declaration order.
        final AppRaterState state = AppRaterState.values()[sp.getInt("rater_state", AppRaterState.WAIT.ordinal())];
        Log.debug("FERP", "current date: " + currentDate + ", last launch date: " + lastDate + ", state: " + state);
        switch (state) {
            case WAIT: {
                // count launches on distinct days only
                final Calendar cal1 = new GregorianCalendar(); cal1.setTime(currentDate);
                final Calendar cal2 = new GregorianCalendar(); cal2.setTime(lastDate);
                // On the very first launch lastDate is the epoch, so the day always differs and
                // the first launch is counted.
                if (
                    cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) ||
                    cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH) ||
                    cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)
                ) {
                    final SharedPreferences.Editor editor = sp.edit();
                    final int count = sp.getInt("rater_launches_count", 0) + 1;
                    Log.debug("FERP", "launches count: " + count + " out of " + LAUNCHES_UNTIL_FIRST_PROMPT);
                    editor.putInt("rater_launches_count", count);
                    editor.putLong("rater_last_date", currentDate.getTime());
                    // Only the third counted day prompts. The state becomes REMIND and
                    // rater_last_date is today, so an unanswered prompt returns 48 hours later.
                    if (count == LAUNCHES_UNTIL_FIRST_PROMPT) {
                        editor.putInt("rater_state", AppRaterState.REMIND.ordinal());
                        showDialog(activity, tag);
                    }
                    editor.commit();
                }
            } break;
            case REMIND: {
                // Example: a prompt shown at 10:00 on one day is shown again by any launch from
                // 10:00 two days later.
                final long adsPeriod = currentDate.getTime() - lastDate.getTime();
                if (adsPeriod >= REMIND_PERIOD) showDialog(activity, tag);
            } break;
            case DENIED:
            case RATED:
            default: break;
        }
    }

    /**
     * Unknown option values change no state; the commit then writes an empty edit.
     */
    public static void onOptionSelected(Activity activity, int option) {
        final SharedPreferences sp = activity.getApplication().getSharedPreferences("rater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        switch (option) {
            case RATE_LATER: {
                editor.putInt("rater_state", AppRaterState.REMIND.ordinal());
                // Restarts the 48-hour wait from the moment "later" is chosen.
                editor.putLong("rater_last_date", System.currentTimeMillis());
            } break;
            case RATE_NEVER: {
                editor.putInt("rater_state", AppRaterState.DENIED.ordinal());
            } break;
            case RATE_NOW: {
                // Opens the store page and records the rating event before marking the state
                // RATED, which stops all further prompts.
                TheApp.openMarket(activity);
                Analytics.onRate();
                editor.putInt("rater_state", AppRaterState.RATED.ordinal());
            } break;
        }
        editor.commit();
    }

    public static void showDialog(TrackedActivity activity, String caller) {
        activity.showDialogFragment(
            ((RadioListViewDialogFragment.Builder)new RadioListViewDialogFragment.Builder()
                .setTitle(R.string.rate_title)
                .setText(R.string.rate_text)
            ).setOptionTexts(Arrays.asList(activity.getResources().getStringArray(R.array.rate_types))),
            caller
        );
    }
}
