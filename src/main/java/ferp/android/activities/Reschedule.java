/*
 * Handles dismissal of a reminder notification without any UI: it logs it, records analytics,
 * calls Reminder.alarm and finishes at once.
 */
package ferp.android.activities;

import android.app.Activity;
import android.os.Bundle;

import ferp.android.activities.tracked.Analytics;
import ferp.android.engagement.Reminder;
import ferp.core.log.Log;

public class Reschedule extends Activity {

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		Log.debug("FERP/A", "Notification cleared");
		Analytics.onReminderDismiss();
		Reminder.alarm(this);
		finish();
	}
}
