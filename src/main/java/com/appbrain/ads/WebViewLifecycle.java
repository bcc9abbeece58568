/*
 * Wraps a WebView in a DispatchHolder built with the arguments false and 11, and forwards the
 * holder's reset and noop calls to the WebView's onResume and onPause; WebViewBinding passes the
 * same WebView as both view and target.
 */
package com.appbrain.ads;

import android.webkit.WebView;

import com.appbrain.core.CoreUtils;
import com.appbrain.core.DefaultCoreUtils;

public final class WebViewLifecycle extends DispatchHolder {
    public final WebView webView;


    public WebViewLifecycle(WebView view, String refID, WebView target) {
        super(view, refID, false, 11);
        this.webView = target;
    }

    @Override
    public final void reset() {
        ((DefaultCoreUtils) CoreUtils.getInstance()).getClass();
        this.webView.onResume();
    }

    @Override
    public final void noop() {
        ((DefaultCoreUtils) CoreUtils.getInstance()).getClass();
        this.webView.onPause();
    }
}
