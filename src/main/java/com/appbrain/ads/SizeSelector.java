package com.appbrain.ads;

import com.appbrain.core.CoreUtils;

/**
 * Selects which view should be shown based on the current layout constraints.
 */
public abstract class SizeSelector {
  public abstract DispatchHolder createBanner(int width, int height);

  /**
   * Computes the size class of the banner (1-3).
   */
  public static int pickBannerSize(int w, int h) {
    // An unmeasured width or height of 0 gives class 3; a width of at least 200dp gives class 1
    // whatever the height.
    if (w == 0 || h == 0) {
      return 3;
    }
    if (w >= CoreUtils.dipToPixels(200)) {
      return 1;
    }
    // Class 2 needs both sides at least 50dp.
    if (w >= CoreUtils.dipToPixels(50) && h >= CoreUtils.dipToPixels(50)) {
      return 2;
    }
    return 3;
  }
}
