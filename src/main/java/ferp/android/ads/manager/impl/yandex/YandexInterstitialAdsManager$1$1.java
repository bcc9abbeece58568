package ferp.android.ads.manager.impl.yandex;

import com.vk.api.sdk.auth.VKAuthManager;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import ferp.android.ads.manager.InterstitialAdsManager;

/**
 * Event listener for a shown interstitial. Shown, dismissed and impression events go to the
 * manager held in _owner.keyValueStorage.
 */
public final class YandexInterstitialAdsManager$1$1 implements InterstitialAdEventListener {
    @Override
    public void onAdShown()
    {
        ((YandexInterstitialAdsManager) _owner.keyValueStorage).onAdShowed();
    }

    // load listener that holds the manager
    public final VKAuthManager _owner;

    /**
     * _owner.keyValueStorage must hold a YandexInterstitialAdsManager, or the casts below throw
     * ClassCastException.
     */
    public YandexInterstitialAdsManager$1$1(VKAuthManager in) {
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
        ((YandexInterstitialAdsManager) _owner.keyValueStorage).onAdDismissed();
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
        ((YandexInterstitialAdsManager) _owner.keyValueStorage).onAdImpression();
    }
}
