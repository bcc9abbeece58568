/*
 * Relays Maticoo interstitial callbacks. Load results go to a.a, keyed by ad id. Show, click and
 * close events go to the entries that a.b.a holds for that id under weak references. Each entry is
 * used only if it is still reachable and its own id matches.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.ad.interstitial.InterstitialAdListener
import com.maticoo.sdk.ad.utils.error.Error

internal class zmi(
    private val a: g
) : InterstitialAdListener() {
    override fun onAdLoadSuccess(id: String) {
        a.a.a(id)
    }

    override fun onAdLoadFailed(id: String, error: Error) {
        a.a.a(id, error.code, error.message)
    }

    override fun onAdDisplayed(id: String) {
        // Entries whose referent has been collected are skipped silently.
        a.b.a[id]?.forEach { weakRef ->
            weakRef.get()?.also {
                if (it.a == id) {
                    it.b.onInterstitialShown()
                }
            }
        }
    }

    override fun onAdDisplayFailed(id: String, error: Error) {
        // Display failures are not forwarded to the ad listeners
        error.code
        error.message
    }

    override fun onAdClicked(id: String) {
        a.b.a[id]?.forEach { weakRef ->
            weakRef.get()?.also {
                if (it.a == id) {
                    it.b.onInterstitialClicked()
                    // Each click is also reported as leaving the application.
                    it.b.onInterstitialLeftApplication()
                }
            }
        }
    }

    override fun onAdClosed(id: String) {
        // remove both returns and drops the id's entries, so no later event for that id reaches
        // them.
        a.b.a.remove(id)?.forEach { weakRef ->
            weakRef.get()?.also {
                if (it.a == id) {
                    it.b.onInterstitialDismissed()
                }
            }
        }
    }
}
