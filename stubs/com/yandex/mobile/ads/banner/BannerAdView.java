// Stand-in for the Yandex Mobile Ads banner view (see common.MobileAds): loading calls the
// listener back on the main thread with an empty ad, a plain grey strip of the ad size (320x50 dp
// unless set).
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

public class BannerAdView extends View {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private BannerAdEventListener listener;
  private BannerAdSize size = BannerAdSize.inlineSize(null, 320, 50);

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
    this.size = size;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
        resolveSize((int) (size.height * density), heightMeasureSpec));
  }

  public void setBannerAdEventListener(BannerAdEventListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    main.post(() -> {
      setBackgroundColor(Color.LTGRAY);
      if (listener != null)
        listener.onAdLoaded();
      MobileAds.impressions.add("banner");
      if (listener != null)
        listener.onImpression(new ImpressionData() {});
    });
  }

  public void destroy() {
    listener = null;
  }
}
