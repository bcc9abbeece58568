/*
 * Loads and shows one AdMob interstitial at a time and reports each stage to the
 * InterstitialAdsManager base class. load requests an ad. When the ad arrives it is stored in ia
 * and given a full-screen callback that forwards dismissal, show failure, impression and display
 * back to the base. display shows the stored ad, or reports a show failure when none is held, so a
 * load must succeed before anything can be shown. Load and show reports carry the mediation
 * adapter class name, or "---" when it is unknown.
 */
package ferp.android.ads.manager.impl.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ferp.android.R;
import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.core.log.Log;

public class AdMobInterstitialAdsManager extends InterstitialAdsManager {
    /**
     * Holds the loaded ad until it is shown or a later load fails; null means nothing is ready to
     * show.
     */
    public InterstitialAd ia;

    public AdMobInterstitialAdsManager(Analytics.InterstitialAds owner)
    {
        super(owner);
    }

    @Override
    public final void load(Activity activity)
    {
        // The unit id comes from a string resource, and the request carries no extra options;
        // results arrive only through the callback.
        InterstitialAd.load(
                activity,
                activity.getString(R.string.ad_id_admob_interstitial),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError e)
                    {
                        // A failed load discards any ad still held and detaches its callback, so a
                        // later display reports a show failure instead of showing an older ad.
                        if (ia != null) {
                            ia.setFullScreenContentCallback(null);
                            ia = null;
                        }

                        String network = "---";

                        ResponseInfo info = e.getResponseInfo();
                        if (info != null)
                            network = info.getMediationAdapterClassName();

                        onAdLoadFailed(network, e.getMessage());
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd ia)
                    {
                        // The outer field is named explicitly because the parameter shadows it.
                        AdMobInterstitialAdsManager.this.ia = ia;

                        // The callback is attached before onAdLoaded is reported, so a show
                        // started right after that report already has its events forwarded.
                        AdMobInterstitialAdsManager.this.ia.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent()
                                    {
                                        onAdDismissed();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError)
                                    {
                                        // goes to the static onAdShowFailed with the adapter name
                                        onAdShowFailed(getMediationAdapterName(), adError.getMessage());
                                    }

                                    @Override
                                    public void onAdImpression()
                                    {
                                        AdMobInterstitialAdsManager.this.onAdImpression();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent()
                                    {
                                        // Clearing ia once the ad is on screen lets each loaded ad
                                        // be shown only once; another display call reports "ia is
                                        // null" until a new load succeeds.
                                        AdMobInterstitialAdsManager.this.ia = null;
                                        onAdShowed();
                                    }
                                }
                        );

                        String network = "---";

                        ResponseInfo info = ia.getResponseInfo();
                        if (info != null)
                            network = info.getMediationAdapterClassName();

                        AdMobInterstitialAdsManager.this.onAdLoaded(network);
                    }
                });
    }

    @Override
    public final void display(Activity activity)
    {
        // The name is read before show, so the log line and any failure report name the held ad's
        // adapter.
        String network = getMediationAdapterName();
        if (ia != null) {
            Log.debug("FERP/IAM", "showing interstitial " + "(" + network + ")...");
            ia.show(activity);
        }
        else
            onAdShowFailed(network, "ia is null");
    }

    /**
     * Returns the adapter class name from the held ad's response, or "---" when no ad is held or
     * it has no response info.
     */
    public final String getMediationAdapterName()
    {
        String result = "---";

        ResponseInfo info = null;
        if (ia != null)
            info = ia.getResponseInfo();

        if (info != null)
            result = info.getMediationAdapterClassName();

        return result;
    }
}
