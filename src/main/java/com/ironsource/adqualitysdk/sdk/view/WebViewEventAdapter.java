package com.ironsource.adqualitysdk.sdk.view;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Applies the same adapter pattern to web content. The Object-typed callbacks cast the container
 * to WebView and the context to View, then call empty typed hooks. The first, fourth and fifth
 * events, and the fifth event with extra, keep their own name. onSecondEvent and onThirdEvent
 * cross over to each other's typed hook, and the first and third extra variants reach the typed
 * second and fourth ones. A container that is not a WebView throws ClassCastException before any
 * hook runs.
 */
public class WebViewEventAdapter implements ViewEventListener {
    @Override
    public void onFirstEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject) {
        onSecondEventWithExtra(eventData, (WebView) containerObject, extra, (View) contextObject);
    }

    @Override
    public void onSecondEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onThirdEvent(eventData, (WebView) containerObject, (View) contextObject);
    }

    @Override
    public void onThirdEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject) {
        onFourthEventWithExtra(eventData, (WebView) containerObject, extra, (View) contextObject);
    }

    @Override
    public void onThirdEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onSecondEvent(eventData, (WebView) containerObject, (View) contextObject);
    }

    @Override
    public void onFourthEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        // Casting selects the WebView/View overload, so this call forwards instead of calling
        // itself. The same holds for the first, fifth and fifth-with-extra forwards.
        onFourthEvent(eventData, (WebView) containerObject, (View) contextObject);
    }

    @Override
    public void onFifthEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject) {
        onFifthEventWithExtra(eventData, (WebView) containerObject, extra, (View) contextObject);
    }

    @Override
    public void onFirstEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onFirstEvent(eventData, (WebView) containerObject, (View) contextObject);
    }

    @Override
    public void onFifthEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onFifthEvent(eventData, (WebView) containerObject, (View) contextObject);
    }

    /**
     * These are empty defaults, so only the hooks a subclass overrides have any effect. Each
     * receives eventData and extra exactly as they were given.
     */
    public void onFirstEvent(JSONObject eventData, WebView containerObject, View contextObject) {

    }

    public void onSecondEvent(JSONObject eventData, WebView containerObject, View contextObject) {

    }

    public void onThirdEvent(JSONObject eventData, WebView containerObject, View contextObject) {

    }

    public void onFourthEvent(JSONObject eventData, WebView containerObject, View contextObject) {

    }

    public void onFifthEvent(JSONObject eventData, WebView containerObject, View contextObject) {

    }

    public void onSecondEventWithExtra(JSONObject eventData, WebView containerObject, Object extra, View contextObject) {

    }

    public void onFourthEventWithExtra(JSONObject eventData, WebView containerObject, Object extra, View contextObject) {

    }

    public void onFifthEventWithExtra(JSONObject eventData, WebView containerObject, Object extra, View contextObject) {

    }
}
