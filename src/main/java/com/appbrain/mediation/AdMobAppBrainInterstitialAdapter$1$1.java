package com.appbrain.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.android.ads.manager.impl.admob.AdMobInterstitialAdsManager;
import ferp.android.ads.manager.impl.admob.AdMobRewardedVideoAdsManager;
import ferp.core.log.Log;

/**
 * One callback type serves the app's two AdMob managers. $r8$classId fixes the owner type: 5
 * AdMobInterstitialAdsManager, any other value AdMobRewardedVideoAdsManager. An owner of the wrong
 * type makes the cast throw ClassCastException.
 */
@SuppressWarnings("StatementSwitchToExpressionSwitch")
public final class AdMobAppBrainInterstitialAdapter$1$1 extends FullScreenContentCallback {

	public final int $r8$classId;
	public final Object owner;

	// classId selects which of the merged callbacks this instance acts as
	public AdMobAppBrainInterstitialAdapter$1$1(Object owner, int classId) {
		super();
		this.$r8$classId = classId;
		this.owner = owner;
	}

	@Override
	public void onAdClicked() {
		// Only super runs here, so neither ads manager is told about clicks.
        super.onAdClicked();
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		// Neither case calls super.
		switch ($r8$classId) {
			case 5:
				((AdMobInterstitialAdsManager) owner).onAdDismissed();
				return;

			default:
				((AdMobRewardedVideoAdsManager) owner).onAdDismissed();
				break;
		}
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		switch ($r8$classId) {
			// Interstitial show failures go to the static InterstitialAdsManager.onAdShowFailed
			// with the adapter name. Rewarded failures are only logged.
			case 5: {
				AdMobInterstitialAdsManager adMobInterstitialAdsManager = (AdMobInterstitialAdsManager) owner;
				InterstitialAdsManager.onAdShowFailed(adMobInterstitialAdsManager.getMediationAdapterName(), adError.getMessage());
				return;
			}
			default: {
				AdMobRewardedVideoAdsManager adMobRewardedVideoAdsManager = (AdMobRewardedVideoAdsManager) owner;
				Log.debug("FERP", "failed to show rewarded ad (" + adMobRewardedVideoAdsManager.getMediationAdapterName() + "), cause=" + adError.getMessage());
				return;
			}
		}
	}

	@Override
	public final void onAdImpression() {
		switch ($r8$classId) {
			case 5:
				((AdMobInterstitialAdsManager) owner).onAdImpression();
				return;
			// Rewarded impressions are only logged. No manager method runs.
			default:
		        Log.debug("FERP/RAM", "rewarded impression was recorded for an ad");
				break;
		}
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		switch ($r8$classId) {
			case 5:
				// ia is set to null before onAdShowed runs, so onAdShowed always sees it as null.
				AdMobInterstitialAdsManager adMobInterstitialAdsManager = (AdMobInterstitialAdsManager) owner;
				adMobInterstitialAdsManager.ia = null;
				adMobInterstitialAdsManager.onAdShowed();
				return;
			default:
				AdMobRewardedVideoAdsManager adMobRewardedVideoAdsManager = (AdMobRewardedVideoAdsManager) owner;
				Log.debug("FERP/RAM", "rewarded video shown (" + adMobRewardedVideoAdsManager.getMediationAdapterName() + ")");
				// Counted when the video opens, not when a reward is earned.
				Analytics.onAdRewardedOpen();
				return;
		}
		
	}
}
