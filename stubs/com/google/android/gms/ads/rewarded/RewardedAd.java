// Stand-in for the Google Mobile Ads rewarded ad (see MobileAds): loads at once; showing it
// reports it shown and seen, then the reward, as a network does once the ad has played, then its
// dismissal, on the main thread.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private final ResponseInfo responseInfo = new ResponseInfo(RewardedAd.class.getName());
  private FullScreenContentCallback callback;

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    main.post(() -> callback.onAdLoaded(new RewardedAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    main.post(() -> {
      if (callback != null)
        callback.onAdShowedFullScreenContent();
      MobileAds.impressions.add("rewarded");
      if (callback != null)
        callback.onAdImpression();
      listener.onUserEarnedReward(new RewardItem() {});
      if (callback != null)
        callback.onAdDismissedFullScreenContent();
    });
  }
}
