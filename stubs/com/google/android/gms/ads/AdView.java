// Stand-in for the Google Mobile Ads banner view (see MobileAds): loading calls the listener
// back on the main thread with an empty ad, a plain grey strip of the ad size (BANNER, 320x50 dp,
// unless set).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private AdListener listener;
  private ResponseInfo responseInfo;
  private boolean loading;
  private AdSize adSize = new AdSize(320, 50);

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdUnitId(String adUnitId) {
    // every unit gets the stand-in's empty ad
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec),
        resolveSize((int) (adSize.getHeight() * density), heightMeasureSpec));
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    loading = true;
    main.post(() -> {
      loading = false;
      responseInfo = new ResponseInfo(AdView.class.getName());
      setBackgroundColor(Color.LTGRAY);
      if (listener != null)
        listener.onAdLoaded();
      MobileAds.impressions.add("banner");
      if (listener != null)
        listener.onAdImpression();
    });
  }

  public boolean isLoading() {
    return loading;
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
    listener = null;
  }
}
