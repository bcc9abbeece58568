/*
 * API 26+ variant of SdkUtils that sends notifications through one fixed low-importance channel id
 * and asks PackageManagerHolder whether the app is an instant app.
 */
package com.appbrain.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class OreoUtils extends SdkUtils {
  @Override
  public final void createNotificationChannel(Activity activity, String channelName,
      String description) {
    // Creating a channel again with the same id updates its name and description instead of adding
    // a second channel.
    NotificationChannel channel =
        new NotificationChannel("appbrain_channel", channelName, NotificationManager.IMPORTANCE_LOW);
    channel.setDescription(description);
    NotificationManager manager = activity.getSystemService(NotificationManager.class);
    manager.createNotificationChannel(channel);
  }

  @Override
  public final boolean isInstantApp(Context context) {
    return PackageManagerHolder.get().isInstantApp();
  }

  @Override
  public final Notification.Builder newNotificationBuilder(Activity activity) {
    // Uses the same channel id as createNotificationChannel, so builders target that channel.
    return new Notification.Builder(activity, "appbrain_channel");
  }
}
