package com.appbrain.ads;

import android.util.Log;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.core.CoreUtils;

/**
 * The banner configuration builder for AppBrainBanner.
 */
public final class Builder {
  /**
   * The listener to notify, or null if none.
   */
  public volatile BannerListener listener;
  public int minWidth;
  public int minHeight;
  public int maxWidth;
  public int maxHeight;
  public int gravity;
  /**
   * The ad id.
   */
  public AdId adId;
  /**
   * The banner size used for the width.
   */
  public AppBrainBanner.BannerSize size;
  /**
   * The banner size used for the height.
   */
  public AppBrainBanner.BannerSize responsiveSize;
  public boolean responsive;
  /**
   * The ad tag.
   */
  public String adTag;

  /**
   * Sets the ad id.
   */
  public final void setAdId(AdId adId) {
    // null means no ad id. A non-banner id is logged to CoreUtils and logcat and replaced by null
    // instead of throwing.
    if (adId == null || adId.isBannerId) {
      this.adId = adId;
      return;
    }
    String e = "Ad id '" + adId + "' is not a banner id. Using no ad id instead.";
    CoreUtils.logError(e);
    Log.println(Log.ERROR, "AppBrain", e);
    this.adId = null;
  }
}
