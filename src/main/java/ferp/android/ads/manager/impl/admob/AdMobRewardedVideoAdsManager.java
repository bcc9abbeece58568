/*
 * Loads and shows AdMob rewarded ads for the RewardedVideoAdsManager base, which drives it through
 * doLoad, doDisplay, onCancel and onDone. The constructor initialises the InMobi SDK with logging
 * turned off. doLoad builds one full-screen callback, attaches it to the ad when it arrives, and
 * then reports the load with the adapter class name. doDisplay shows the held ad, and the reward
 * listener calls onAdRewarded. A show failure is reported as a dismissal, and the held ad is
 * dropped only by onDone or onCancel.
 */
package ferp.android.ads.manager.impl.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.inmobi.sdk.InMobiSdk;

import ferp.android.R;
import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.core.log.Log;

public class AdMobRewardedVideoAdsManager extends RewardedVideoAdsManager
{
    /**
     * Holds the loaded ad; it is null until a load succeeds and again after onDone or onCancel.
     */
    RewardedAd ra;

    public AdMobRewardedVideoAdsManager(Activity activity)
    {
        super();

        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);

        // The app id comes from a string resource; the two nulls are passed as they stand.
        InMobiSdk.init(activity, activity.getString(R.string.app_id_inmobi), null, null);
    }

    @Override
    public final void onCancel()
    {
        // Cancelling releases the ad in the same way as finishing.
        onDone();
    }

    @Override
    public final void onDone()
    {
        // The callback is detached before the ad is dropped, so late events from this ad no longer
        // reach the manager.
        if (ra != null) {
            ra.setFullScreenContentCallback(null);
            ra = null;
        }
    }

    @Override
    public final void doDisplay(Activity activity)
    {
        // Nothing happens when no ad is held; the lambda ignores the reward item's type and
        // amount.
        if (ra != null)
            ra.show(activity, (RewardItem item) -> onAdRewarded());
    }

    @Override
    public final void doLoad(Activity activity)
    {
        // The callback is built before loading so that the load callback can attach it as soon as
        // an ad arrives.
        final FullScreenContentCallback _fullscreen_callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                // A show failure is logged and reported as a dismissal without reward.
                Log.debug("FERP", "failed to show rewarded ad (" + getMediationAdapterName() + "), cause=" + adError.getMessage());
                onAdDismissed();
            }

            @Override
            public void onAdImpression()
            {
                // Impressions are only logged. No manager method runs.
                Log.debug("FERP/RAM", "rewarded impression was recorded for an ad");
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                Log.debug("FERP/RAM", "rewarded video shown (" + getMediationAdapterName() + ")");
                Analytics.onAdRewardedOpen();
            }
        };

        final RewardedAdLoadCallback _load_callback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e)
            {
                String network = "---";

                ResponseInfo info = e.getResponseInfo();
                if (info != null)
                    network = info.getMediationAdapterClassName();

                // The error code goes to the base together with the adapter name and the message.
                onAdLoadFailed(e.getCode(), network, e.getMessage());
            }

            @Override
            public void onAdLoaded(RewardedAd ra)
            {
                AdMobRewardedVideoAdsManager.this.ra = ra;

                AdMobRewardedVideoAdsManager.this.ra.setFullScreenContentCallback(_fullscreen_callback);

                String network = "---";

                ResponseInfo info = ra.getResponseInfo();
                if (info != null)
                    network = info.getMediationAdapterClassName();

                // The activity given to doLoad is passed on together with the network name.
                AdMobRewardedVideoAdsManager.this.onAdLoaded(network, activity);
            }
        };

        RewardedAd.load(
            activity,
            activity.getString(R.string.ad_id_admob_rewarded),
            new AdRequest.Builder().build(),
            _load_callback
        );
    }

    /**
     * Returns the held ad's adapter class name, or "---" when no ad is held or it has no response
     * info.
     */
    public final String getMediationAdapterName()
    {
        String result = "---";

        ResponseInfo info = null;
        if (ra != null)
            info = ra.getResponseInfo();

        if (info != null)
            result = info.getMediationAdapterClassName();

        return result;
    }
}
