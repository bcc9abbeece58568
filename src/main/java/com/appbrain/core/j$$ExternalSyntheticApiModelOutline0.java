/*
 * Static wrappers that each make a single newer platform API call: notification builder and
 * channel for the fixed channel id, sRGB color space, one-shot vibration, bitmap color-space
 * options, symbolic links and permission-guarded receiver registration.
 */
package com.appbrain.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.VibrationEffect;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class j$$ExternalSyntheticApiModelOutline0 {
    public static Notification.Builder m(Activity activity) {
        return new Notification.Builder(activity, "appbrain_channel");
    }

    public static NotificationChannel m(String str) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, the same importance OreoUtils uses.
        return new NotificationChannel("appbrain_channel", str, 2);
    }

    public static ColorSpace m() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static VibrationEffect m(int i, long j) {
        // The argument order is swapped for createOneShot: j is the duration in milliseconds and i
        // is the amplitude.
        return VibrationEffect.createOneShot(j, i);
    }

    public static void m(BitmapFactory.Options options) {
        // null leaves the choice of color space to the decoder.
        options.inPreferredColorSpace = null;
    }

    public static void m(Path path, Path path2, FileAttribute[] fileAttributeArr) throws IOException {
        // Creates path as a symbolic link that points to path2.
        Files.createSymbolicLink(path, path2, fileAttributeArr);
    }

    public static void m(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // Only broadcasters holding the named permission can reach the receiver; the null handler
        // runs onReceive on the main thread, and i is passed as the registration flags.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }
}
