/*
 * Loads and shows Yandex interstitials for the InterstitialAdsManager base. Each load discards the
 * previous ad, and a fresh loader then fetches a new one for a unit id chosen by the mediation
 * flag. The new ad is kept in _ia with a listener that forwards shown, dismissed, impression and
 * show-failure events. display shows _ia, or reports a show failure when no ad has loaded.
 */
package ferp.android.ads.manager.impl.yandex;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.core.log.Log;

public class YandexInterstitialAdsManager extends InterstitialAdsManager {
    /**
     * The ad stays here after it is shown; it is cleared only at the start of the next load.
     */
    public InterstitialAd _ia;
    private final boolean _mediation;

    public YandexInterstitialAdsManager(Analytics.InterstitialAds owner, boolean mediation)
    {
        super(owner);
        _mediation = mediation;
    }

    @Override
    public final void load(Activity activity)
    {
        // Detaching the old listener stops a replaced ad's events from reaching this manager.
        if (_ia != null) {
            _ia.setAdEventListener(null);
            _ia = null;
        }

        InterstitialAdLoader loader = new InterstitialAdLoader(activity);
        loader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                _ia = ad;
                ad.setAdEventListener(new YandexInterstitialAdsManager$1$1(YandexInterstitialAdsManager.this));
                YandexInterstitialAdsManager.this.onAdLoaded("Yandex");
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                onAdLoadFailed("Yandex", error.getDescription());
            }
        });

        // When _mediation is true the first unit id is used; when it is false the second is used.
        final String AD_UNIT_ID = _mediation ? "R-M-XXXXXXXX-1" : "R-M-YYYYYY-2";
        final AdRequestConfiguration request_config = new AdRequestConfiguration.Builder(AD_UNIT_ID).build();

        loader.loadAd(request_config);
    }

    @Override
    public final void display(Activity activity)
    {
        final String network = "Yandex";

        // Without a loaded ad, the failure is reported with the reason "_ia is null" instead of
        // showing.
        if (_ia != null) {
            Log.debug("FERP/IAM","showing interstitial (" + network + ")...");
            _ia.show(activity);
        }
        else
            onAdShowFailed(network, "_ia is null");
    }
}
