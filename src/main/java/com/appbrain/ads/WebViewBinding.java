package com.appbrain.ads;

import android.webkit.WebView;

/**
 * Supplies a holder wrapping a WebView.
 */
public final class WebViewBinding extends SizeSelector {
    public final WebViewLifecycle lifecycle;


    public WebViewBinding(WebView webView, String refID) {
        lifecycle = new WebViewLifecycle(webView, refID, webView);
    }

    // Returns the same holder for every non-zero size.
    @Override
    public final DispatchHolder createBanner(int width, int height) {
        // A zero width or height yields null. Any other pair, even a negative one, gets the same
        // lifecycle.
        if (width != 0 && height != 0) {
            return lifecycle;
        }
        return null;
    }
}
