/*
 * Relays the Google Mobile Ads full-screen events (click, dismiss, failed show, impression, shown)
 * to one of several owners, picked by the $r8$classId given at construction. Id 0 expects an
 * AdMobAppBrainInterstitialAdapter$1 and forwards to its listener. Ids 1–4 expect the Unity SCAR
 * interstitial or rewarded listener from the v2100 or v2300 package; they call super and then the
 * owner's _adListenerWrapper. Id 5 expects an AdMobInterstitialAdsManager, and any other id an
 * AdMobRewardedVideoAdsManager. If the owner's type does not match the id, the first event that
 * casts it throws ClassCastException.
 */
package com.appbrain.mediation;

import com.appbrain.banner.c;
import com.appbrain.banner.h;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.scar.adapter.v2100.scarads.ScarInterstitialAdListener;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAdListener;

import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.android.ads.manager.impl.admob.AdMobInterstitialAdsManager;
import ferp.android.ads.manager.impl.admob.AdMobRewardedVideoAdsManager;
import ferp.core.log.Log;

@SuppressWarnings("StatementSwitchToExpressionSwitch")
public final class AdMobAppBrainInterstitialAdapter$1$1 extends FullScreenContentCallback {

	/**
	 * Fixed for the instance's life; every callback switches on it, so one instance always routes
	 * to the same kind of owner.
	 */
	public final int $r8$classId;
	/**
	 * Kept as Object and cast per event, so the constructor cannot check that it matches the id.
	 */
	public final Object owner;

	// classId selects which of the merged callbacks this instance acts as
	public AdMobAppBrainInterstitialAdapter$1$1(Object owner, int classId) {
		super();
		this.$r8$classId = classId;
		this.owner = owner;
	}

	@Override
	public void onAdClicked() {
		switch ($r8$classId) {
			case 0:
				((c) ((AdMobAppBrainInterstitialAdapter$1) owner).listener).f();
				return;

			case 1:
				super.onAdClicked();
				((ScarInterstitialAdListener) owner)._adListenerWrapper.onAdClicked();
				return;

			case 2:
				super.onAdClicked();
				((ScarRewardedAdListener) owner)._adListenerWrapper.onAdClicked();
				return;

			case 3:
				super.onAdClicked();
				((com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAdListener) owner)._adListenerWrapper.onAdClicked();
				return;

			case 4:
				super.onAdClicked();
				((com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAdListener) owner)._adListenerWrapper.onAdClicked();
				return;

			default:
				break;
		}
        // Reached for id 5 and any higher id, so clicks on manager-owned ads are not passed to the
        // owner at all.
        super.onAdClicked();
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		switch ($r8$classId) {
            case 0:
				((c) ((AdMobAppBrainInterstitialAdapter$1) owner).listener).e();
                return;

			case 1:
				super.onAdDismissedFullScreenContent();
				((ScarInterstitialAdListener) owner)._adListenerWrapper.onAdClosed();
				return;

			case 2:
				super.onAdDismissedFullScreenContent();
				((ScarRewardedAdListener) owner)._adListenerWrapper.onAdClosed();
				return;

			case 3:
				super.onAdDismissedFullScreenContent();
				((com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAdListener) owner)._adListenerWrapper.onAdClosed();
				return;

			case 4:
				super.onAdDismissedFullScreenContent();
				((com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAdListener) owner)._adListenerWrapper.onAdClosed();
				return;

			case 5:
				((AdMobInterstitialAdsManager) owner).onAdDismissed();
				return;

			// The default branch casts unconditionally, so any id other than 0 to 5 must come with
			// an AdMobRewardedVideoAdsManager owner or dismissal throws.
			default:
				((AdMobRewardedVideoAdsManager) owner).onAdDismissed();
				break;
		}
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		switch ($r8$classId) {
            case 0: {
                final AppBrainInterstitialAdapter$a listener = ((AdMobAppBrainInterstitialAdapter$1) owner).listener;
                ((c) listener).a(h.ERROR);
                return;
			}
			case 1: {
				super.onAdFailedToShowFullScreenContent(adError);
				((ScarInterstitialAdListener) owner)._adListenerWrapper.onAdFailedToShow(adError.getCode(), adError.toString());
				return;
			}
			case 2:
				super.onAdFailedToShowFullScreenContent(adError);
				((ScarRewardedAdListener) owner)._adListenerWrapper.onAdFailedToShow(adError.getCode(), adError.toString());
				return;
			case 3:
				super.onAdFailedToShowFullScreenContent(adError);
				((com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAdListener) owner)._adListenerWrapper.onAdFailedToShow(adError.getCode(), adError.toString());
				return;
			case 4:
				super.onAdFailedToShowFullScreenContent(adError);
				((com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAdListener) owner)._adListenerWrapper.onAdFailedToShow(adError.getCode(), adError.toString());
				return;
			case 5: {
				AdMobInterstitialAdsManager adMobInterstitialAdsManager = (AdMobInterstitialAdsManager) owner;
				// Static call: only the manager's adapter name and the error message are passed,
				// not the manager itself.
				InterstitialAdsManager.onAdShowFailed(adMobInterstitialAdsManager.getMediationAdapterName(), adError.getMessage());
				return;
			}
			default: {
				AdMobRewardedVideoAdsManager adMobRewardedVideoAdsManager = (AdMobRewardedVideoAdsManager) owner;
				// Rewarded show failures are only logged here; no manager method or analytics call
				// is made.
				Log.debug("FERP", "failed to show rewarded ad (" + AdMobRewardedVideoAdsManager._$$Nest$mgetMediationAdapterName(
                        adMobRewardedVideoAdsManager) + "), cause=" + adError.getMessage());
				return;
			}
		}
	}

	@Override
	public final void onAdImpression() {
		switch ($r8$classId) {
            case 0: {
                ((c) ((AdMobAppBrainInterstitialAdapter$1) owner).listener).d();
                return;
			}
            case 1: {
                super.onAdImpression();
				((ScarInterstitialAdListener) owner)._adListenerWrapper.onAdImpression();
                return;
			}
			case 2:
				super.onAdImpression();
				((ScarRewardedAdListener) owner)._adListenerWrapper.onAdImpression();
				return;
			case 3:
				super.onAdImpression();
				((com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAdListener) owner)._adListenerWrapper.onAdImpression();
				return;
			case 4:
				super.onAdImpression();
				((com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAdListener) owner)._adListenerWrapper.onAdImpression();
				return;
			case 5:
				((AdMobInterstitialAdsManager) owner).onAdImpression();
				return;
			default:
		        // The owner is not cast or touched for rewarded impressions; only a debug line is
		        // written.
		        Log.debug("FERP/RAM", "rewarded impression was recorded for an ad");
				break;
		}
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		switch ($r8$classId) {
			case 0:
				// Id 0 ignores the shown event, so its listener sees only click, dismiss, failure
				// and impression.
				break;
			case 1: {
				super.onAdShowedFullScreenContent();
				((ScarInterstitialAdListener) owner)._adListenerWrapper.onAdOpened();
				// Unlike the other cases this breaks rather than returns, but nothing follows the
				// switch, so the effect is the same.
				break;
			}
			case 2:
				super.onAdShowedFullScreenContent();
				((ScarRewardedAdListener) owner)._adListenerWrapper.onAdOpened();
				return;
			case 3:
				super.onAdShowedFullScreenContent();
				((com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAdListener) owner)._adListenerWrapper.onAdOpened();
				return;
			case 4:
				super.onAdShowedFullScreenContent();
				((com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAdListener) owner)._adListenerWrapper.onAdOpened();
				return;
			case 5:
				AdMobInterstitialAdsManager adMobInterstitialAdsManager = (AdMobInterstitialAdsManager) owner;
				// Cleared before onAdShowed runs, so that method already sees ia as null.
				adMobInterstitialAdsManager.ia = null;
				adMobInterstitialAdsManager.onAdShowed();
				return;
			default:
				AdMobRewardedVideoAdsManager adMobRewardedVideoAdsManager = (AdMobRewardedVideoAdsManager) owner;
				Log.debug("FERP/RAM", "rewarded video shown (" + AdMobRewardedVideoAdsManager._$$Nest$mgetMediationAdapterName(
                        adMobRewardedVideoAdsManager) + ")");
				// Counted for rewarded ads only; the id 5 interstitial path records no analytics
				// open.
				Analytics.onAdRewardedOpen();
				return;
		}
		
	}
}
