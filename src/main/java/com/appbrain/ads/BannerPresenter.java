/*
 * Drives one AppBrainBanner through the host's show, hide, refresh, release and resize callbacks.
 * The first visible show calls release, which makes a single sampling request. Its answer goes to
 * a kind-0 BannerCallback2 and, for a loaded ad, to the kind-1 adCallback; both set ad and call
 * updateView and logImpression. resize sets the banner's pixel size from the configured sizes and
 * the parent's measure specs. updateSize rebuilds the view when that size changes.
 */
package com.appbrain.ads;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.AppBrainBanner;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.RuntimeState;
import com.appbrain.core.UiThread;

public final class BannerPresenter implements AdViewController {
  public final AdHost host;
  // The view holder currently shown in the banner.
  public DispatchHolder currentView;
  public final BannerConfig config;
  public final BannerCallback2 adCallback;
  public int measuredWidth;
  public int measuredHeight;

  public SizeSelector ad;

  public final Runnable impressionCheck = new ViewRunnable(this, 12);

  // Set to true once an impression has been logged.
  public boolean impressionLogged;
  /**
   * isLoading blocks re-entry into release while a request runs, and hasRequested lets only the
   * first release start one.
   */
  public boolean isLoading;
  public boolean hasRequested;

  public BannerPresenter(AdHost host, BannerConfig c) {
    this.adCallback = new BannerCallback2(this, 1);
    this.host = host;
    this.config = c;
    // Use the real display density in edit mode.
    if (((AppBrainBanner) host.delegate).isInEditMode()) {
      Resources res = ((AppBrainBanner) host.delegate).getContext().getResources();
      if (res != null) {
        DisplayMetrics m = res.getDisplayMetrics();
        CoreUtils.scale = m.density;
      }
    }
  }

  @Override
  public final void resize(int widthMeasureSpec, int heightMeasureSpec) {
    AppBrainBanner a = (AppBrainBanner) host.delegate;
    AppBrainBanner.BannerSize bs = config.size;
    // Width comes from config.size and height from config.responsiveSize. RESPONSIVE resolves to
    // LARGE on tablets and to STANDARD otherwise.
    AppBrainBanner.BannerSize resolvedWidthSize = bs;
    if (bs == AppBrainBanner.BannerSize.RESPONSIVE) {
      resolvedWidthSize = UiThread.isTablet(a.getContext())
          ? AppBrainBanner.BannerSize.LARGE : AppBrainBanner.BannerSize.STANDARD;
    }
    int w;
    switch (resolvedWidthSize) {
      // Any value that is still unresolved is reported and then sized as STANDARD.
      default:
        CoreUtils.reportError("Non resolved banner size: " + bs);
        // Fall through
      case STANDARD:
        w = CoreUtils.dipToPixels(320);
        break;
      case LARGE:
        w = CoreUtils.dipToPixels(480);
        break;
      case FULL_WIDTH:
        // Ten times LARGE acts only as a ceiling: with an AT_MOST spec, the min below trims it to
        // the available width.
        w = CoreUtils.dipToPixels(480) * 10;
        break;
    }
    int mode1 = View.MeasureSpec.getMode(widthMeasureSpec);
    int w2 = View.MeasureSpec.getSize(widthMeasureSpec);
    // EXACTLY takes the parent's size, AT_MOST caps the default and UNSPECIFIED keeps it. For
    // example, STANDARD where 320dp is 960px under AT_MOST 1080 gives 960, while FULL_WIDTH gives
    // 1080.
    if (mode1 == View.MeasureSpec.EXACTLY) {
      w = w2;
    } else if (mode1 == View.MeasureSpec.AT_MOST) {
      w = Math.min(w2, w);
    }

    AppBrainBanner.BannerSize rs = config.responsiveSize;
    AppBrainBanner.BannerSize resolvedHeightSize = rs;
    if (rs == AppBrainBanner.BannerSize.RESPONSIVE) {
      resolvedHeightSize = UiThread.isTablet(a.getContext())
          ? AppBrainBanner.BannerSize.LARGE : AppBrainBanner.BannerSize.STANDARD;
    }
    int h;
    switch (resolvedHeightSize) {
      default:
        CoreUtils.reportError("Non resolved banner size: " + rs);
        // Fall through
      case STANDARD:
        h = CoreUtils.dipToPixels(50);
        break;
      case LARGE:
        h = CoreUtils.dipToPixels(90);
        break;
      case FULL_WIDTH:
        h = CoreUtils.dipToPixels(90) * 10;
        break;
    }
    int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
    int h2 = View.MeasureSpec.getSize(heightMeasureSpec);
    if (mode2 == View.MeasureSpec.EXACTLY) {
      h = h2;
    } else if (mode2 == View.MeasureSpec.AT_MOST) {
      h = Math.min(h2, h);
    }
    // Both dimensions are set as EXACTLY, so the measured size is the one computed here.
    AppBrainBanner.setMeasuredSize(a, View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    // In edit mode the size is applied at once. Otherwise impressionCheck is reposted, and any
    // pending copy is removed first so only one waits.
    if (a.isInEditMode()) {
      updateSize();
    } else {
      Runnable r = this.impressionCheck;
      a.removeCallbacks(r);
      a.post(r);
    }
  }

  @Override
  public void hide() {
    if (this.currentView != null) {
      this.currentView.reset();
    }
  }

  @Override
  public void refresh() {
    if (this.currentView != null) {
      this.currentView.noop();
    }
  }

  @Override
  public void release() {
    // A second release while one runs is ignored. After the first request, later calls only retry
    // the impression and report the current result again.
    if (isLoading) {
      return;
    }
    this.isLoading = true;
    if (hasRequested) {
      logImpression();
      config.notifyAdRequestDone(ad != null);
      isLoading = false;
      return;
    }
    hasRequested = true;

    BannerCallback2 c = new BannerCallback2(this, 0);
    // Edit mode and an active SamplingOverride skip sampling and count as sampled in, while a
    // status of -1 counts as not sampled in.
    if (((AppBrainBanner) host.delegate).isInEditMode() || SamplingOverride.instance.isActive()) {
      c.accept(true);
      return;
    }
    if (((Integer) RuntimeState.status.get()).intValue() == -1) {
      c.accept(false);
    } else {
      new SampleTask(this, c).execute(new Void[0]);
    }
  }

  public final void updateSize() {
    AppBrainBanner a = (AppBrainBanner) this.host.delegate;
    int w = a.getMeasuredWidth();
    int h = a.getMeasuredHeight();
    // Rebuilding only on a real change avoids replacing the views on every layout pass.
    if (this.measuredWidth != w || this.measuredHeight != h) {
      this.measuredWidth = w;
      this.measuredHeight = h;
      updateView();
    }
  }

  public final void updateView() {
    SizeSelector space = this.ad;
    // A null ad, or a null view from createBanner, leaves the banner with no children.
    currentView = space == null ? null : space.createBanner(this.measuredWidth, this.measuredHeight);

    AdHost a = this.host;

    DispatchHolder g = currentView;
    if (g == null) {
      ((AppBrainBanner) a.delegate).removeAllViews();
    } else {
      View h = (View) g.view;
      FrameLayout.LayoutParams r0 = new FrameLayout.LayoutParams(this.measuredWidth, this.measuredHeight);
      AppBrainBanner a2 = (AppBrainBanner) a.delegate;
      a2.removeAllViews();
      if (h != null) {
        a2.addView(h, r0);
      }
    }
  }

  /**
   * Logs an impression once, when an ad is shown and the banner is visible outside edit mode.
   */
  public final void logImpression() {
    if (impressionLogged) {
      return;
    }
    // With no ad shown there is nothing to count. If the banner is hidden, impressionLogged stays
    // false so a later show can log the impression.
    if (ad == null || currentView == null) {
      return;
    }
    AdHost a = this.host;
    if (a.isBannerVisible() && !((AppBrainBanner) a.delegate).isInEditMode()) {
      impressionLogged = true;
      String packageName = (String) currentView.secondary;
      InterstitialEvents.defaultInstance.recordEvent(packageName, "bcsample");
    }
  }

  @Override
  public void show() {
    if (hasRequested) {
      logImpression();
    } else {
      AdHost a = this.host;
      // Edit mode needs no visibility check, so the preview still loads.
      if (a.isBannerVisible() || ((AppBrainBanner) a.delegate).isInEditMode()) {
        release();
      }
    }
  }
}
