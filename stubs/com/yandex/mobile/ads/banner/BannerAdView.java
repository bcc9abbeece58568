// Stand-in for the Yandex Mobile Ads banner view (see common.MobileAds): loading calls the
// listener back on the main thread with an empty ad.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;

public class BannerAdView extends View {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private BannerAdEventListener listener;

  public BannerAdView(Context context) {
    super(context);
  }

  public BannerAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdUnitId(String adUnitId) {
    // every unit gets the stand-in's empty ad
  }

  public void setAdSize(BannerAdSize size) {
    // the empty ad takes the view's own size
  }

  public void setBannerAdEventListener(BannerAdEventListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    main.post(() -> {
      if (listener != null)
        listener.onAdLoaded();
      if (listener != null)
        listener.onImpression(new ImpressionData() {});
    });
  }

  public void destroy() {
    listener = null;
  }
}
