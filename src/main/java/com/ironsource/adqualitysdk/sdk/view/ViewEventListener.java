/*
 * A callback contract for five event kinds, each receiving JSON event data, a container object and
 * a context object. The first, third and fifth kinds also have variants that carry one extra
 * object.
 */
package com.ironsource.adqualitysdk.sdk.view;

import org.json.JSONObject;

public interface ViewEventListener {
    void onFirstEvent(JSONObject eventData, Object containerObject, Object contextObject);

    /**
     * Takes the same arguments as onFirstEvent, with the extra object placed third, before the
     * context.
     */
    void onFirstEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject);

    void onSecondEvent(JSONObject eventData, Object containerObject, Object contextObject);

    void onThirdEvent(JSONObject eventData, Object containerObject, Object contextObject);

    void onThirdEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject);

    void onFourthEvent(JSONObject eventData, Object containerObject, Object contextObject);

    void onFifthEvent(JSONObject eventData, Object containerObject, Object contextObject);

    void onFifthEventWithExtra(JSONObject eventData, Object containerObject, Object extra, Object contextObject);
}
