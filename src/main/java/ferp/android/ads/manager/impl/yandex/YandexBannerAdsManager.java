/*
 * Sets up a Yandex banner in the activity's layout and loads it as soon as the manager is
 * constructed. The constructor finds the banner view and an optional mask view, picks the test or
 * release unit id, fixes an inline size, attaches an event listener and starts the load. A
 * successful load makes the banner visible and hides the mask. A failure goes to the
 * BannerAdManager base with its error code. The pause, resume and stop hooks do nothing, and
 * destroy detaches the listener before it releases the view.
 */
package ferp.android.ads.manager.impl.yandex;

import android.app.Activity;
import android.view.View;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import ferp.android.R;
import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.BannerAdManager;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.log.Log;

public class YandexBannerAdsManager extends BannerAdManager {
    final BannerAdView _av;
    final View _mask;

    public YandexBannerAdsManager(Activity activity, ResponseConfigGet.Ad.Banner data, boolean testing)
    {
        // The banner view must be present in the layout; the mask may be missing and is checked
        // before use.
        _av = activity.findViewById(R.id.yandex_banner);
        _mask = activity.findViewById(R.id.ads_mask);

        final String test_unit_id = "R-M-XXXXXXXX-3";
        final String release_unit_id = "R-M-YYYYYY-1";
        final String network = "Yandex";

        // When testing is true the test unit id is used; otherwise the release unit id is used.
        _av.setAdUnitId(testing ? test_unit_id : release_unit_id);

        // The banner is sized inline for this activity with a width of 320 and a height of 50.
        _av.setAdSize(BannerAdSize.inlineSize(activity, 320, 50));

        _av.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded()
            {
                _av.setVisibility(View.VISIBLE);
                // The mask covers the banner's place until an ad has loaded.
                if (_mask != null)
                    _mask.setVisibility(View.INVISIBLE);

                Log.debug("FERP/BAM","banner AD loaded (Yandex)");
                Analytics.onAdBannerDisplay();
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // The network name stays "Yandex" for every failure, along with the SDK's code and
                // description.
                onAdLoadFailed(error.getCode(), network, error.getDescription());
            }

            @Override
            public void onAdClicked()
            {
                Log.debug("FERP/BAM","banner ad clicked (Yandex)");
                Analytics.onAdBannerClick();
            }

            @Override
            public void onLeftApplication()
            {
                android.util.Log.d("Yandex","banner onLeftApplication");
            }

            @Override
            public void onReturnedToApplication()
            {
                android.util.Log.d("Yandex","banner onReturnedToApplication");
            }

            @Override
            public void onImpression(ImpressionData impressionData)
            {
                Log.debug("FERP/BAM","banner impression was recorded (Yandex)");
            }
        });

        AdRequest ad_request = new AdRequest.Builder().build();

        // The load starts inside the constructor, so listener events can arrive at any time after
        // construction.
        _av.loadAd(ad_request);
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void stop()
    {
    }

    @Override
    public void destroy()
    {
        // The listener is removed first so that no callbacks reach this manager while the view is
        // being destroyed.
        _av.setBannerAdEventListener(null);
        _av.destroy();
    }
}
