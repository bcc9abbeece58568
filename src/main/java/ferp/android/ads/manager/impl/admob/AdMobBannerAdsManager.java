/*
 * Shows a mediated banner through an AdView and hides a masking view once an ad has loaded. The
 * constructor starts the ad SDKs, picks or builds the banner view from the configured type and
 * screen size, and attaches a listener that logs each event with the mediation adapter name and
 * reports clicks, loads and failures to Analytics. It then requests an ad unless a bonus is
 * active. pause(), resume() and destroy() forward to the AdView, and destroy() clears both views
 * so later lifecycle calls do nothing.
 */
package ferp.android.ads.manager.impl.admob;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.inmobi.sdk.InMobiSdk;
import com.yandex.mobile.ads.common.MobileAds;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.BannerAdManager;
import ferp.android.managers.BonusManager;
import ferp.android.views.table.TableView;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;

// --------------------------------------------------------------------------------------------------------------------

public class AdMobBannerAdsManager extends BannerAdManager {

    /**
     * One request, built once and shared by every instance, is reused for each load.
     */
    private static final AdRequest request = new AdRequest.Builder().build();

    AdView av;
    View mask;

    public AdMobBannerAdsManager(final Activity activity, final Profile profile,
                                 final ResponseConfigGet.Ad.Banner banner) {
        final Context context = activity.getApplicationContext();
        // Initialization runs on a separate thread so the constructor does not wait for it; the ad
        // request below may be issued before it finishes.
        new Thread(() -> com.google.android.gms.ads.MobileAds.initialize(context)).start();
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);
        InMobiSdk.init(activity, activity.getString(R.string.app_id_inmobi), null, null);
        MobileAds.enableLogging(false);

        final int type = banner.type;
        GUI.Size size;
        // small portrait screens use the compact banner layout
        final boolean compact = profile.settings.orientation == Settings.Orientation.PORTRAIT
                && Math.min((size = GUI.getDisplaySize(activity)).width, size.height) <= 320;
        if (compact) {
            ((TableView) activity.findViewById(R.id.table)).setBackground(null);
        }
        // Type 0 uses the simple banner view from the layout, type 2 builds an adaptive banner at
        // runtime, and any other value falls to the smart banner view; each takes the ad2_ variant
        // when compact.
        switch (type) {
            default: {
                av = activity.findViewById(compact ? R.id.ad2_banner_smart : R.id.ad_banner_smart);
                break;
            }
            case 2: {
                final Display display = activity.getWindowManager().getDefaultDisplay();
                final DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                av = new AdView(activity);
                // Kept hidden until resume(); while it is GONE, isShown() is false, so
                // onAdLoaded() leaves the mask in place.
                av.setVisibility(View.GONE);
                final AdView placeholder = activity.findViewById(
                        compact ? R.id.ad2_banner_smart : R.id.ad_banner_smart);
                final ViewGroup parent = (ViewGroup) placeholder.getParent();
                // Added beside the layout placeholder with the same layout parameters; the
                // placeholder itself stays in the hierarchy.
                parent.addView(av, placeholder.getLayoutParams());
                av.setAdUnitId(activity.getString(R.string.ad_id_admob_banner));
                // Converts pixels to density-independent width with truncation: 1080 px at density
                // 2.75 gives 392.
                final int w = (int) (dm.widthPixels / dm.density);
                // The SDK derives the banner height for this width in the current orientation.
                final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, w);
                av.setAdSize(adSize);
                break;
            }
            case 0: {
                av = activity.findViewById(compact ? R.id.ad2_banner_simple : R.id.ad_banner_simple);
                break;
            }
        }
        // The exact negation of compact, so compact screens get no mask and every later use of the
        // mask is null-checked.
        mask = (profile.settings.orientation != Settings.Orientation.PORTRAIT
                || Math.min((size = GUI.getDisplaySize(activity)).width, size.height) > 320)
                ? activity.findViewById(R.id.ads_mask)
                : null;
        av.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // av is null after destroy(), and the response info can be null too; both cases
                // log "---" as the source.
                final ResponseInfo ri = AdMobBannerAdsManager.this.av == null ? null : AdMobBannerAdsManager.this.av.getResponseInfo();
                final String source = ri == null ? "---" : ri.getMediationAdapterClassName();
                Log.debug("FERP/BAM", "banner ad clicked (" + source + ")");
                Analytics.onAdBannerClick();
            }

            @Override
            public void onAdClosed() {
                final ResponseInfo ri = AdMobBannerAdsManager.this.av == null ? null : AdMobBannerAdsManager.this.av.getResponseInfo();
                final String source = ri == null ? "---" : ri.getMediationAdapterClassName();
                Log.debug("FERP/BAM", "banner AD closed (" + source + ")");
                // Each close event shows a short thank-you toast over the activity's window.
                GUI.toast(activity.getWindow().getDecorView(), R.string.thanks_for_support, Toast.LENGTH_SHORT);
            }

            @Override
            public void onAdFailedToLoad(@NonNull final LoadAdError error) {
                // Here the source is read from the error's own response info rather than from av.
                final ResponseInfo ri = error.getResponseInfo();
                final String source = ri == null ? "---" : ri.getMediationAdapterClassName();
                BannerAdManager.onAdLoadFailed(error.getCode(), source, error.getMessage());
            }

            @Override
            public void onAdImpression() {
                final ResponseInfo ri = AdMobBannerAdsManager.this.av == null ? null : AdMobBannerAdsManager.this.av.getResponseInfo();
                final String source = ri == null ? "---" : ri.getMediationAdapterClassName();
                Log.debug("FERP/BAM", "banner impression was recorded (" + source + ")");
            }

            @Override
            public void onAdLoaded() {
                // The mask is hidden only when av and all its ancestors are visible; compact
                // screens have no mask, so the step is skipped there.
                if (null != mask && null != av && av.isShown()) {
                    mask.setVisibility(View.INVISIBLE);
                }
                final ResponseInfo ri = AdMobBannerAdsManager.this.av == null ? null : AdMobBannerAdsManager.this.av.getResponseInfo();
                final String source = ri == null ? "---" : ri.getMediationAdapterClassName();
                Log.debug("FERP/BAM", "banner AD loaded (" + source + ")");
                // The display metric is counted on load, not in onAdImpression(), which only logs.
                Analytics.onAdBannerDisplay();
            }

            @Override
            public void onAdOpened() {
                final ResponseInfo ri = AdMobBannerAdsManager.this.av == null ? null : AdMobBannerAdsManager.this.av.getResponseInfo();
                final String source = ri == null ? "---" : ri.getMediationAdapterClassName();
                Log.debug("FERP/BAM", "banner AD opened (" + source + ")");
            }
        });
        // With a bonus active the banner and mask are hidden and no ad is requested; resume() also
        // keeps av hidden in that case.
        if (BonusManager.isActive()) {
            av.setVisibility(View.GONE);
            if (null != mask) {
                mask.setVisibility(View.GONE);
            }
        } else if (!av.isLoading()) {
            // No second request is issued while one is still in progress.
            av.loadAd(request);
        }
    }

    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public void pause() {
        Log.debug("FERP", "pausing ads... " + av);
        if (null != av) {
            av.pause();
        }
    }

    @Override
    public void resume() {
        Log.debug("FERP", "resuming ads... " + av);
        if (null != av) {
            // Made visible on every resume while no bonus is active, which also reveals the type 2
            // banner that is created hidden.
            if (!BonusManager.isActive()) {
                av.setVisibility(View.VISIBLE);
            }
            // The AdView is resumed even while a bonus keeps it hidden.
            av.resume();
        }
    }

    @Override
    public void stop() {
        // noop
    }

    @Override
    public void destroy() {
        Log.debug("FERP", "destroying ads... " + av);
        if (null != av) {
            // The listener is detached first so no callback runs against the destroyed view.
            av.setAdListener(null);
            av.destroy();
            mask = null;
            // Clearing both fields makes later pause(), resume() and destroy() calls skip the
            // AdView.
            av = null;
        }
    }

    // ----------------------------------------------------------------------------------------------------------------

}

// --------------------------------------------------------------------------------------------------------------------
