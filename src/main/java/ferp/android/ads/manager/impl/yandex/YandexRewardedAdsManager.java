/*
 * Loads and shows Yandex rewarded ads for the RewardedVideoAdsManager base. doLoad drops any
 * previous ad and loads a new one for a unit id chosen by the mediation flag. It attaches a
 * listener that reports dismissal and reward back to this manager. doDisplay shows the ad when one
 * is held. onCancel only detaches the listener, so a cancelled ad stays in _ra until the next
 * load, and onDone does nothing.
 */
package ferp.android.ads.manager.impl.yandex;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import ferp.android.ads.manager.RewardedVideoAdsManager;

public class YandexRewardedAdsManager extends RewardedVideoAdsManager {
    public RewardedAd _ra;
    private final boolean _mediation;

    public YandexRewardedAdsManager(boolean mediation)
    {
        super();
        _mediation = mediation;
    }

    @Override
    public final void onCancel()
    {
        // With the listener removed, later dismissal or reward events from this ad no longer reach
        // the manager.
        if (_ra != null) {
            _ra.setAdEventListener(null);
        }
    }

    @Override
    public final void onDone()
    {
    }

    @Override
    public final void doDisplay(Activity activity)
    {
        if (_ra != null)
            _ra.show(activity);
    }

    @Override
    public final void doLoad(final Activity activity)
    {
        // Clearing the ad first means a failed load leaves nothing for doDisplay to show.
        if (_ra != null) {
            _ra.setAdEventListener(null);
            _ra = null;
        }

        RewardedAdLoader loader = new RewardedAdLoader(activity);
        loader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                _ra = ad;
                ad.setAdEventListener(new YandexRewardedAdsManager$1$1(YandexRewardedAdsManager.this));
                // The activity given to doLoad is passed on together with the network name.
                YandexRewardedAdsManager.this.onAdLoaded("Yandex", activity);
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // The error code goes to the base together with the network name and the
                // description.
                onAdLoadFailed(error.getCode(), "Yandex", error.getDescription());
            }
        });

        String AD_UNIT_ID = _mediation ? "R-M-XXXXXXXX-2" : "R-M-YYYYYY-4";
        AdRequestConfiguration request_config = new AdRequestConfiguration.Builder(AD_UNIT_ID).build();

        loader.loadAd(request_config);
    }
}
