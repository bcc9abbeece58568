/*
 * Checks the reminder cycle on Robolectric's shadow alarm and notification managers: a new profile
 * schedules an alarm, whose PendingIntent is sent by hand once the clock has moved a week, then
 * the notification's two intents are sent in turn and each started activity is built with its
 * intent.
 */
package ferp.android.engagement;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.TheApp;
import ferp.android.activities.Entrance;
import ferp.android.activities.Reschedule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The entrance sets the weekly alarm; when it fires the reminder posts its notification; a tap
 * opens the entrance, a dismissal opens Reschedule, which sets the alarm a week ahead again. The
 * reminder reads the time through Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ferp.android.engagement")
public class ReminderTest {
  private static final long WEEK = TimeUnit.DAYS.toMillis(7);

  @Test
  public void weeklyNotification() throws Exception {
    Host.start();
    TheApp app = (TheApp) RuntimeEnvironment.getApplication();
    Entrance entrance = Host.launch();
    Host.tap(entrance.findViewById(R.id.entrance_create_profile));
    Host.nickname(entrance, "Alice");
    ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    // The trigger is measured against the uptime clock, allowing a second either way for time
    // passing between scheduling and this check.
    assertEquals(WEEK, alarm.getTriggerAtMs() - SystemClock.uptimeMillis(), 1000);

    ShadowLooper.idleMainLooper(7, TimeUnit.DAYS);
    // The alarm's operation is sent directly, and the main looper idled so work the reminder posts
    // there has run before notifications are read.
    alarm.operation.send();
    ShadowLooper.idleMainLooper();
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    Notification notification = shadowOf(notifications).getAllNotifications().get(0);
    assertEquals("Preferans", notifications.getNotificationChannel(notification.getChannelId()).getName().toString());
    assertEquals("Time for a game?", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // Alice's profile is new, hence zero games and a zero score in the text.
    assertEquals("Preferans: 0 games played, score 0", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

    notification.deleteIntent.send();
    Intent dismissed = shadowOf(app).getNextStartedActivity();
    assertEquals(Reschedule.class.getName(), dismissed.getComponent().getClassName());
    // Setting up Reschedule with the intent it was started with runs its lifecycle, which
    // schedules a new alarm that the next peek returns.
    Robolectric.buildActivity(Reschedule.class, dismissed).setup();
    assertEquals(WEEK, alarms.peekNextScheduledAlarm().getTriggerAtMs() - SystemClock.uptimeMillis(), 1000);

    notification.contentIntent.send();
    Intent tapped = shadowOf(app).getNextStartedActivity();
    assertEquals(Entrance.class.getName(), tapped.getComponent().getClassName());
    // The ENGAGEMENT extra marks the entrance as opened from the reminder; starting it clears the
    // posted notification.
    assertTrue(tapped.getBooleanExtra(Reminder.ENGAGEMENT, false));
    Robolectric.buildActivity(Entrance.class, tapped).setup();
    assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
  }
}
