package ferp.android.ads.manager.impl.yandex;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import ferp.android.ads.manager.InterstitialAdsManager;

/**
 * Event listener for a shown interstitial. Shown, dismissed and impression events go to the
 * manager held in _owner.
 */
public final class YandexInterstitialAdsManager$1$1 implements InterstitialAdEventListener {
    @Override
    public void onAdShown()
    {
        _owner.onAdShowed();
    }

    // the manager that loaded the ad
    public final YandexInterstitialAdsManager _owner;

    public YandexInterstitialAdsManager$1$1(YandexInterstitialAdsManager in) {
        _owner = in;
    }

    /**
     * Show failures go through a static call under "Yandex" and do not use the owner.
     */
    @Override
    public void onAdFailedToShow(AdError adError)
    {
        InterstitialAdsManager.onAdShowFailed("Yandex", adError.getDescription());
    }

    @Override
    public void onAdDismissed()
    {
        _owner.onAdDismissed();
    }

    /**
     * Clicks are ignored.
     */
    @Override
    public void onAdClicked()
    {
    }

    @Override
    public void onAdImpression(final ImpressionData impressionData)
    {
        _owner.onAdImpression();
    }
}
