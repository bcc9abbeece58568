/*
 * Static helpers shared across the SDK, plus an abstract base class whose per-API-level subclass
 * getInstance picks once and caches. The static side covers hashing, error text, stream reading,
 * dp conversion, application-context access and WebView setup. The instance methods are hooks that
 * subclasses override for handlers, notifications, instant-app detection and free storage. Static
 * fields hold process-wide state, such as the scale used by dipToPixels and the logger that
 * logError forwards to.
 */
package com.appbrain.core;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import yads.mx$$ExternalSyntheticLambda0;

/**
 * Utilities that can have device-specific implementations.
 */
public abstract class CoreUtils {
  /**
   * Multiplier from dip to pixels used by dipToPixels; it stays 1.0 until something assigns it.
   */
  public static float scale = 1.0f;
  public static boolean initialized = false;
  public static final LazyInstance dispatcher = new LazyInstance(new com.appbrain.ads.DispatcherFactory());
  /**
   * Optional sink for logError; while it is null, logError forwards nothing.
   */
  public static com.appbrain.ads.ErrorLogger logger;
  public static volatile Context appContext;
  public static volatile Boolean instantAppCache;

  /**
   * Returns a 16-byte MD5 digest, or an 8-byte rolling hash if MD5 is unavailable, so callers may
   * rely only on the first 8 bytes.
   */
  public static byte[] hashBytes(byte[] bytes) {
    try {
      return MessageDigest.getInstance("MD5").digest(bytes);
    } catch (NoSuchAlgorithmException e) {
      // Fall back to a simple hash function
      long h = 0;
      int len = bytes.length;
      for (int i = 0; i < len; i++) {
        // Multiply-and-add over each byte, with long overflow wrapping silently; bytes are signed,
        // so values 0x80 to 0xFF contribute negative amounts.
        h = h * 7265812761L + bytes[i] * 41;
      }
      byte[] hash = new byte[8];
      for (int i = 0; i < hash.length; i++) {
        int shift = i * 8;
        long mask = 0xff;
        // Stores h little-endian, with byte i holding bits 8i to 8i+7; for example h = 0x0102
        // gives hash[0] = 0x02 and hash[1] = 0x01.
        hash[i] = (byte) ((h & (mask << shift)) >>> shift);
      }
      return hash;
    }
  }

  public static void reportError(String description) {
    reportError("", new IllegalStateException(description));
  }

  public static void reportError(String description, Throwable throwable) {
    String errorMessage;
    if (!TextUtils.isEmpty(description)) {
      errorMessage = new StringBuilder().append(description).append(" ")
          .append(describeError(throwable))
          .toString();
      new IllegalStateException(errorMessage);
    } else {
      errorMessage = describeError(throwable);
    }
  }

  public static void logError(String description) {
    // Passes an empty description, so the logged text is describeError's output for the wrapping
    // exception alone.
    logError("", new IllegalStateException(description));
  }

  public static void logError(String description, Throwable throwable) {
    String errorMessage;
    // A non-empty description is prefixed with a space, e.g. "boom
    // java.lang.IllegalStateException: x".
    if (!TextUtils.isEmpty(description)) {
      errorMessage = new StringBuilder().append(description).append(" ")
          .append(describeError(throwable))
          .toString();
      new IllegalStateException(errorMessage);
    } else {
      errorMessage = describeError(throwable);
    }

    String debugText = errorMessage;
    com.appbrain.ads.ErrorLogger currentLogger = logger;
    // Anything thrown by the logger itself is caught, so logging never passes a failure back to
    // the caller.
    if (currentLogger != null) {
      try {
        currentLogger.log(2, debugText);
      } catch (Throwable errorLoggerCrash) {
        // ignore
      }
    }
  }

  /**
   * Joins the throwable and each of its causes with " < ", outermost first, e.g.
   * "java.lang.RuntimeException: a < java.io.IOException: b".
   */
  public static String describeError(Throwable throwable) {
    StringBuilder sb = new StringBuilder(throwable.toString());
    while (throwable.getCause() != null) {
      throwable = throwable.getCause();
      sb.append(" < ");
      sb.append(throwable.toString());
    }
    return sb.toString();
  }

  public static void ensure(boolean z, String desc) {
    if (!z) {
      logError(desc);
    }
  }

  /**
   * Reads to end of stream in 8 KB chunks; only the in-memory buffer is closed here, not the input
   * stream.
   */
  public static byte[] readAll(FilterInputStream fi) throws IOException {
    ByteArrayOutputStream baos = null;
    try {
      baos = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int bytesRead;
      while ((bytesRead = fi.read(buffer)) != -1) {
        baos.write(buffer, 0, bytesRead);
      }
      return baos.toByteArray();
    } finally {
      closeQuietly(baos);
    }
  }

  public static void closeQuietly(Closeable c) {
    try {
      if (c != null) {
        c.close();
      }
    } catch (IOException e) {
      // ignore
    }
  }

  /**
   * Packs the first 8 hash bytes little-endian into a long; the & 0xffL mask stops sign extension,
   * so a byte 0xFF adds 0xFF rather than all one bits. getBytes uses the platform default charset.
   */
  public static long hashToLong(String str) {
    byte[] hash = hashBytes(str.getBytes());
    long result = 0;
    for (int i = 0; i < 8; i++) {
      result |= (hash[i] & 0xffL) << (8 * i);
    }
    return result;
  }

  public static Context getAppContext() {
    // Reads the volatile field once, so the null check and the return see the same value.
    Context c = appContext;
    if (c != null) {
      return c;
    }
    mx$$ExternalSyntheticLambda0.m$2("AppContext.get() called before init()");
    return null;
  }

  public static SdkUtils instance;

  /**
   * Synchronized so that concurrent first calls create only one instance. API 28 and up gets
   * PieUtils, 26 to 27 gets OreoUtils and lower levels get SdkUtils; for example, SDK_INT 27
   * selects OreoUtils.
   */
  public static synchronized CoreUtils getInstance() {
    if (instance == null) {
      int version = Build.VERSION.SDK_INT;
      if (version >= 28) {
        instance = new PieUtils();
      } else if (version >= 26) {
        instance = new OreoUtils();
      } else {
        instance = new SdkUtils();
      }
    }
    return instance;
  }

  /**
   * Rounds scale * dip but never lets a nonzero dip round to 0: with scale 1.0, dip 0.3 gives 1,
   * dip -0.3 gives -1, and 0 stays 0.
   */
  public static int dipToPixels(float dip) {
    int res = Math.round(CoreUtils.scale * dip);
    if (res == 0) {
      if (dip > 0.0f) {
        return 1;
      }
      if (dip < 0.0f) {
        return -1;
      }
    }
    return res;
  }

  /**
   * Base check: true when the instant-apps runtime class can be loaded through the context's class
   * loader; OreoUtils replaces this.
   */
  public boolean isInstantApp(Context context) {
    try {
      context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * An IllegalArgumentException gives null at once, while a missing resource retries with the
   * application context, and any failure of that retry also gives null. Other exceptions from the
   * first attempt propagate.
   */
  public static WebView createWebView(ContextThemeWrapper themeWrapper) {
    try {
      return new WebView(themeWrapper);
    } catch (IllegalArgumentException e) {
      // No fallback, no WebView is returned
    } catch (Resources.NotFoundException e) {
      // Tried to initialize the webview with a themeWrapper, fall back to applicationContext
      try {
        return new WebView(themeWrapper.getApplicationContext());
      } catch (Throwable t) {
        // Catch all other problems with creating a WebView (especially for broken system WebViews)
      }
    }
    return null;
  }

  /**
   * Enables JavaScript while turning off file and content access, including access from file URLs.
   */
  public static void configureWebView(WebView webView) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(false);
    settings.setAllowContentAccess(false);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
  }

  public abstract Handler createHandler(Looper looper);

  public Notification.Builder newNotificationBuilder(Activity activity) {
    return new Notification.Builder(activity);
  }

  /**
   * No-op here; OreoUtils overrides it to create a real channel.
   */
  public void createNotificationChannel(Activity activity, String name, String description) {
  }

  /**
   * Free storage in MB; SdkUtils returns -1 when the value cannot be read.
   */
  public abstract int getFreeStorageMb();
}
