/*
 * Schedules a reminder notification one week after alarm is called and posts it when the alarm
 * broadcast arrives. alarm clears any posted notifications and earlier alarm, then sets a new one.
 * onReceive builds a localized notification with the current profile's games played and score.
 * Tapping it opens Entrance with the ENGAGEMENT extra set; dismissing it opens Reschedule.
 */
package ferp.android.engagement;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Reschedule;
import ferp.android.managers.ProfileManager;
import ferp.core.log.Log;
import ferp.core.player.Profile;

import java.util.Date;

public class Reminder extends BroadcastReceiver {
  public static final String TAG = "FERP/A";
  public static final String ENGAGEMENT = "engagement";
  private static final String CHANNEL_ID = "ferp.android";
  /**
   * One week in milliseconds, 604,800,000.
   */
  private static final long PERIOD = 7 * 24 * 60 * 60 * 1000;

  public static void alarm(Activity activity) {
    final Context context = activity.getApplicationContext();
    final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    final AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    final Intent alarmIntent = new Intent(context, Reminder.class);
    // Same request code and intent each time, so am.cancel below matches the alarm set by an
    // earlier call.
    final PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
    // Removes all of the app's posted notifications, including a reminder still showing.
    nm.cancelAll();
    am.cancel(alarmPendingIntent);

    final long startTime = System.currentTimeMillis() + PERIOD;
    // RTC does not wake the device; the broadcast is delivered once the device is awake after
    // startTime.
    am.set(AlarmManager.RTC, startTime, alarmPendingIntent);
    Log.debug(TAG, "Set alarm for " + new Date(startTime));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.debug(TAG, "Alarm received");
    final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    final Intent mainIntent = new Intent(context, Entrance.class);
    // Starts Entrance in a fresh task, replacing any existing one, with ENGAGEMENT set to true so
    // the launch can be told apart.
    final PendingIntent gameplayPendingIntent = PendingIntent.getActivity(context, 0, mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra(ENGAGEMENT, true), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    final Intent resetIntent = new Intent(context, Reschedule.class);
    // Used as the delete intent, so swiping the notification away launches Reschedule.
    final PendingIntent resetPendingIntent = PendingIntent.getActivity(context, 0, resetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    final Profile currentProfile = ProfileManager.regular().getCurrentProfile(context);
    // Without a current profile the text shows zero games and zero score.
    final long played = currentProfile == null ? 0L : currentProfile.getStatistics().slices[0].games.played;
    final long score = currentProfile == null ? 0L : currentProfile.getStatistics().slices[0].score;
    // Resources follow the profile's locale, so the text uses that language; the channel name
    // below uses the plain context.
    final Resources resources = GUI.setLocale(context, currentProfile).getResources();
    // Notification channels exist only from Android O; creating one that already exists keeps it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      final NotificationChannel name = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
      name.setDescription(context.getString(R.string.app_name));
      nm.createNotificationChannel(name);
    }
    final Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentIntent(gameplayPendingIntent)
            .setDeleteIntent(resetPendingIntent)
            .setSmallIcon(R.drawable.icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon))
            .setTicker(resources.getString(R.string.app_name))
            .setAutoCancel(true)
            .setContentTitle(resources.getString(R.string.reminder_title))
            .setContentText(String.format(resources.getString(R.string.reminder_text), resources.getString(R.string.app_name), String.valueOf(played), String.valueOf(score)))
            .build();
    // Notification id 0 together with cancelAll keeps at most one reminder showing.
    nm.cancelAll();
    nm.notify(0, notification);
  }
}
