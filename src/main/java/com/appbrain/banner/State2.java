/*
 * States of one mediated interstitial; state is null until requested.
 */
package com.appbrain.banner;

public enum State2 {
    LOADING,
    LOADING_TIMEOUT,
    LOADED,
    OPENING,
    OPENED,
    DESTROYED
}
