// Stand-in for the Google Mobile Ads interstitial (see MobileAds): loads at once; showing it
// reports it shown, seen and dismissed, on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private final ResponseInfo responseInfo = new ResponseInfo(InterstitialAd.class.getName());
  private FullScreenContentCallback callback;

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    // Every load succeeds here, whereas the SDK can report onAdFailedToLoad.
    main.post(() -> callback.onAdLoaded(new InterstitialAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public void show(Activity activity) {
    main.post(() -> {
      if (callback != null)
        callback.onAdShowedFullScreenContent();
      MobileAds.impressions.add("interstitial");
      if (callback != null)
        callback.onAdImpression();
      // Dismissed at once, not when the user closes it as in the SDK.
      if (callback != null)
        callback.onAdDismissedFullScreenContent();
    });
  }
}
