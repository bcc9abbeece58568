/*
 * Holds a screen size in density-independent pixels plus the raw dpi, read from the app's display
 * metrics.
 */
package com.appbrain.ads;

import android.util.DisplayMetrics;

import com.appbrain.core.CoreUtils;

public final class ScreenSize {
  public int height;
  public int width;
  public int densityDpi;

  public ScreenSize() {
  }

  /**
   * Takes width before height, unlike the order in which the fields are declared.
   */
  public ScreenSize(int width, int height, int densityDpi) {
    this.width = width;
    this.height = height;
    this.densityDpi = densityDpi;
  }

  public static ScreenSize fromDisplayMetrics() {
    DisplayMetrics metrics = CoreUtils.getAppContext().getResources().getDisplayMetrics();
    float widthPixels = metrics.widthPixels;
    float density = metrics.density;
    // Casting truncates, e.g. 1080 px at density 2.75 gives 392.7, stored as 392.
    int heightDp = (int) (metrics.heightPixels / density);
    int widthDp = (int) (widthPixels / density);

    return new ScreenSize(widthDp, heightDp, metrics.densityDpi);
  }
}
