package com.appbrain.ads;

import android.util.AttributeSet;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.core.RandomHolder;

/**
 * The configuration for a banner.
 */
public final class BannerConfig {
  /**
   * The listener to notify, or null if none.
   */
  public final BannerListener listener;
  public final int minWidth;
  public final int minHeight;
  public final int maxWidth;
  public final int maxHeight;
  public final int gravity;
  /**
   * The ad id.
   */
  public final AdId adId;
  /**
   * The banner size used for the width.
   */
  public final AppBrainBanner.BannerSize size;
  /**
   * The banner size used for the height.
   */
  public final AppBrainBanner.BannerSize responsiveSize;
  public final boolean responsive;
  /**
   * The ad tag.
   */
  public final String adTag;

  /**
   * Copies each builder field once, so later changes to the builder do not reach this config.
   */
  public BannerConfig(Builder cb) {
    this.listener = cb.listener;
    this.minWidth = cb.minWidth;
    this.minHeight = cb.minHeight;
    this.maxWidth = cb.maxWidth;
    this.maxHeight = cb.maxHeight;
    this.gravity = cb.gravity;
    this.adId = cb.adId;
    this.size = cb.size;
    this.responsiveSize = cb.responsiveSize;
    this.responsive = cb.responsive;
    this.adTag = cb.adTag;
  }

  /**
   * Reads the attribute with the specified name. A missing attribute gives a random
   * value below {@code value} unless {@code is1Of3} is set; out of range values give 0.
   */
  public static int readAttribute(AttributeSet attrs, boolean is1Of3, String name, int value) {
    // -1 marks a missing attribute, so an explicit value of -1 is treated as missing too.
    int x = attrs.getAttributeIntValue("http://schemas.android.com/apk/lib/" + "com.appbrain", name, -1);
    if (x == -1) {
      if (!is1Of3) {
        // nextInt needs a positive value. Example: value 3 gives 0, 1 or 2.
        return RandomHolder.random.nextInt(value);
      }
    } else {
      // Example: with value 3, inputs 0 to 2 are kept and 3 or -2 fall through to 0; a missing
      // attribute with is1Of3 set also gives 0.
      if (x >= 0 && x < value) {
        return x;
      }
    }
    return 0;
  }

  /**
   * Notify the listener that a click occurred.
   */
  public final void notifyClick() {
    if (listener != null) {
      // A throwing listener is caught and printed so it cannot break the caller.
      try {
        listener.onClick();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }

  /**
   * Notify the listener that the ad request is done.
   */
  public final void notifyAdRequestDone(boolean b) {
    if (listener != null) {
      try {
        // Caught for the same reason as in notifyClick.
        listener.onAdRequestDone(b);
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }
}
