package com.ironsource.adqualitysdk.sdk.view;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Adapts the untyped ViewEventListener callbacks to native views. Each Object-typed override casts
 * the container to View and the context to Activity, then forwards to an empty typed hook that
 * subclasses override. Forwarding does not follow matching names: onSecondEvent reaches the typed
 * onFourthEvent, onThirdEvent reaches onFifthEvent, onFourthEvent reaches onThirdEvent and
 * onFifthEvent reaches onSecondEvent. The first, third and fifth extra variants reach the typed
 * second, fourth and third ones. A wrong runtime type throws ClassCastException, while null passes
 * through the casts.
 */
public class ViewEventAdapter implements ViewEventListener {
    @Override
    public void onFirstEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject) {
        onSecondEventWithExtra(eventData, (View) containerObject, extra, (Activity) contextObject);
    }

    @Override
    public void onSecondEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onFourthEvent(eventData, (View) containerObject, (Activity) contextObject);
    }

    @Override
    public void onThirdEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject) {
        onFourthEventWithExtra(eventData, (View) containerObject, extra, (Activity) contextObject);
    }

    @Override
    public void onThirdEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onFifthEvent(eventData, (View) containerObject, (Activity) contextObject);
    }

    @Override
    public void onFourthEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onThirdEvent(eventData, (View) containerObject, (Activity) contextObject);
    }

    @Override
    public void onFifthEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject) {
        onThirdEventWithExtra(eventData, (View) containerObject, extra, (Activity) contextObject);
    }

    @Override
    public void onFirstEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        // The casts make this call resolve to the View/Activity overload below, so it forwards
        // instead of calling itself.
        onFirstEvent(eventData, (View) containerObject, (Activity) contextObject);
    }

    @Override
    public void onFifthEvent(JSONObject eventData, Object containerObject, Object contextObject) {
        onSecondEvent(eventData, (View) containerObject, (Activity) contextObject);
    }

    /**
     * The default hooks do nothing, so only the events a subclass overrides have any effect. Each
     * hook receives eventData and extra exactly as they were passed in.
     */
    public void onFirstEvent(JSONObject eventData, View containerObject, Activity contextObject) {

    }

    public void onSecondEvent(JSONObject eventData, View containerObject, Activity contextObject) {

    }

    public void onThirdEvent(JSONObject eventData, View containerObject, Activity contextObject) {

    }

    public void onFourthEvent(JSONObject eventData, View containerObject, Activity contextObject) {

    }

    public void onFifthEvent(JSONObject eventData, View containerObject, Activity contextObject) {

    }

    public void onSecondEventWithExtra(JSONObject eventData, View containerObject, Object extra, Activity contextObject) {

    }

    public void onThirdEventWithExtra(JSONObject eventData, View containerObject, Object extra, Activity contextObject) {

    }

    public void onFourthEventWithExtra(JSONObject eventData, View containerObject, Object extra, Activity contextObject) {

    }
}
