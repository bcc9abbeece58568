package ferp.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewConfiguration;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import ferp.android.activities.tutorial.scenarios.beginner.AllPass;
import ferp.android.activities.tutorial.scenarios.beginner.Misere;
import ferp.android.activities.tutorial.scenarios.beginner.Tricking;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.center.network.Device;
import ferp.core.Version;
import ferp.core.tutorial.Library;

/**
 * The application: the process-wide context, the device description sent to the center, the
 * analytics instance and the menu button status from the center configuration. At start it sets
 * the version and registers the tutorial lessons.
 */
public class TheApp extends Application {
  private static TheApp instance;
  private static FirebaseAnalytics analytics;
  private static int menuStatus;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    Version.set(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME);
    // a lesson's index in the library is the id of its tutorial profile; the library is the
    // process's, so the lessons are added once
    if (Library.titles().isEmpty()) {
      Library.add(new Tricking.Lesson1());
      Library.add(new Tricking.Lesson2());
      Library.add(new Misere.Lesson1());
      Library.add(new Misere.Lesson2());
      Library.add(new AllPass());
    }
    menuStatus = TaskCenterConfigGet.getMenuStatus(PreferenceManager.getDefaultSharedPreferences(this));
  }

  public static TheApp instance() {
    return instance;
  }

  public static synchronized FirebaseAnalytics getAnalytics() {
    if (analytics == null) {
      analytics = FirebaseAnalytics.getInstance(instance);
    }
    return analytics;
  }

  /**
   * One of ResponseConfigGet.MenuStatus: CLIENT leaves the menu button to the device (shown only
   * without a hardware menu key), SHOWN and HIDDEN force it.
   */
  public static int getMenuStatus() {
    return menuStatus;
  }

  public static void setMenuStatus(int status) {
    menuStatus = status;
  }

  public static boolean hasHardwareMenuKey() {
    return ViewConfiguration.get(instance).hasPermanentMenuKey();
  }

  /**
   * Opens the app's page in the store app, or in the browser when no store app is installed.
   */
  public static void openMarket(Activity activity) {
    final String id = activity.getPackageName();
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
    }
    catch (ActivityNotFoundException e) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
    }
  }

  @SuppressLint("HardwareIds")
  public Device getDevice() {
    final Device device = new Device();
    device.id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    device.name = Build.DEVICE;
    device.model = Build.MODEL;
    device.brand = Build.BRAND;
    device.board = Build.BOARD;
    device.product = Build.PRODUCT;
    device.hardware = Build.HARDWARE;
    device.manufacturer = Build.MANUFACTURER;
    device.version.sdk.code = Build.VERSION.SDK_INT;
    device.version.sdk.name = Build.VERSION.SDK;
    device.version.codename = Build.VERSION.CODENAME;
    device.version.release = Build.VERSION.RELEASE;
    device.version.incremental = Build.VERSION.INCREMENTAL;
    return device;
  }
}
