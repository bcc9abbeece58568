/*
 * Relays Maticoo rewarded video callbacks in the same way. Load results go to a.a by ad id. Start,
 * click, reward and close events go to the weakly held entries in a.b.a whose id matches.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.ad.utils.error.Error
import com.maticoo.sdk.ad.video.RewardedVideoListener

internal class zmr(
    private val a: i0
) : RewardedVideoListener() {
    override fun onRewardedVideoAdLoadSuccess(id: String) {
        a.a.a(id)
    }

    override fun onRewardedVideoAdLoadFailed(id: String, error: Error) {
        a.a.a(id, error.code, error.message)
    }

    override fun onRewardedVideoAdStarted(id: String) {
        // An id with no registered entries, or whose referents were collected, produces no
        // callback.
        a.b.a[id]?.forEach { weakRef ->
            weakRef.get()?.also {
                if (it.a == id) {
                    it.b.onRewardedAdShown()
                }
            }
        }
    }

    override fun onRewardedVideoAdShowFailed(id: String, error: Error) {
        // Show failures are not forwarded to the ad listeners
        error.code
        error.message
    }

    override fun onRewardedVideoAdClicked(id: String) {
        a.b.a[id]?.forEach { weakRef ->
            weakRef.get()?.also {
                if (it.a == id) {
                    it.b.onRewardedAdClicked()
                    // Each click is also reported as leaving the application.
                    it.b.onRewardedAdLeftApplication()
                }
            }
        }
    }

    override fun onRewardedVideoAdRewarded(id: String) {
        a.b.a[id]?.forEach { weakRef ->
            weakRef.get()?.also {
                if (it.a == id) {
                    // No reward details are passed; the listener receives null.
                    it.b.onRewarded(null)
                }
            }
        }
    }

    override fun onRewardedVideoAdClosed(id: String) {
        // Removing the id on close means a late reward or click for it is no longer delivered.
        a.b.a.remove(id)?.forEach { weakRef ->
            weakRef.get()?.also {
                if (it.a == id) {
                    it.b.onRewardedAdDismissed()
                }
            }
        }
    }
}
