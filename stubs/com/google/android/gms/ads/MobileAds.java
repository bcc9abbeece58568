// Stand-in for the Google Mobile Ads SDK (AdMob). The registry serves play-services-ads only as
// 19.0.1, which lacks the load/callback API the app calls, and as 25.5.0, whose
// play-services-ads-api is not served. No ad network can be reached from here: this stand-in
// serves empty ads of its own, loaded and shown at once, and counts their impressions as the
// network would. It grants no purchase.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobileAds {

  /** The impressions served, in order, by format: "banner", "interstitial" or "rewarded". */
  public static final List<String> impressions = Collections.synchronizedList(new ArrayList<>());

  public static void initialize(Context context) {
    // nothing to set up: the stand-in's ads need no adapters
  }

  public static void setAppVolume(float volume) {
    // the stand-in's ads play no sound
  }

  public static void setAppMuted(boolean muted) {
    // the stand-in's ads play no sound
  }
}
