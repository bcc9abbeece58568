package ferp.android.ads.manager.impl.yandex;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import ferp.android.activities.tracked.Analytics;
import ferp.core.log.Log;

/**
 * Event listener for a shown rewarded ad. Only dismissal (also reported when the ad fails to
 * show) and reward reach the manager held in line; the other events are only logged.
 */
public final class YandexRewardedAdsManager$1$1 implements RewardedAdEventListener {
    @Override
    public void onAdShown()
    {
        Log.debug("FERP/RAM", "rewarded video shown (Yandex)");
        Analytics.onAdRewardedOpen();
    }

    // the manager that loaded the ad
    public final YandexRewardedAdsManager line;

    public YandexRewardedAdsManager$1$1(YandexRewardedAdsManager line) {
        this.line = line;
    }

    @Override
    public void onAdClicked()
    {
    }

    @Override
    public void onAdFailedToShow(AdError adError)
    {
        // A show failure is logged and reported to the manager as a dismissal without reward.
        Log.debug("FERP", "failed to show rewarded ad (Yandex), cause=" + adError.getDescription());
        line.onAdDismissed();
    }

    @Override
    public void onAdDismissed()
    {
        line.onAdDismissed();
    }

    @Override
    public void onAdImpression(final ImpressionData impressionData)
    {
        Log.debug("FERP/RAM", "rewarded impression was recorded for an ad");
    }

    /**
     * The reward is forwarded separately from dismissal, so the manager gets two independent
     * calls.
     */
    @Override
    public void onRewarded(Reward reward)
    {
        line.onAdRewarded();
    }
}
