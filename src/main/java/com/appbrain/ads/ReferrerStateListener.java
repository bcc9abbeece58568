/*
 * Receives the result of an InstallReferrerClient connection started by InstallReferrerStore and
 * completes that attempt. On an OK response it reads and stores the referrer through
 * InstallReferrerStore.processReferrer; a developer error is reported, and an unavailable or
 * unsupported service is ignored. After each setup response it ends the connection and releases
 * the store's readyLatch.
 */
package com.appbrain.ads;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.appbrain.core.CoreUtils;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final InstallReferrerStore owner;
    public final Context context;
    public final InstallReferrerClient client;

    public ReferrerStateListener(InstallReferrerStore owner, Context context, InstallReferrerClient client) {
        this.owner = owner;
        this.context = context;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        InstallReferrerClient referrerClient = client;
        InstallReferrerStore me = owner;
        switch (i) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Exceptions while reading or storing are reported, not rethrown, so the
                // connection is still closed and the latch still released.
                try {
                    InstallReferrerStore.processReferrer(me, referrerClient);
                } catch (Exception e) {
                    CoreUtils.reportError("handle_referrer_resp", e);
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                CoreUtils.reportError("developer error");
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                /* Connection couldn't be established.*/
                break;
        }
        // Runs after every case, including response codes not listed, so the client is closed and
        // threads waiting on readyLatch are woken.
        referrerClient.endConnection();
        me.readyLatch.countDown();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {/* Service disconnected.*/}

}
