/*
 * Builds the adapter description reported to mediation: a fixed adapter version, the network name
 * and the Chartboost SDK version. The SDK version becomes the text "null" when it is null or
 * blank.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import kotlin.text.StringsKt;

public final class AdapterInfoProvider {

    public final SdkVersionSource sdkVersionSource;

    public AdapterInfoProvider(SdkVersionSource sdkVersionSource) {
        this.sdkVersionSource = sdkVersionSource;
    }

    public final MediatedAdapterInfo buildAdapterInfo() {
        MediatedAdapterInfo.Builder networkName = new MediatedAdapterInfo.Builder()
                .setAdapterVersion("9.3.1.27")
                .setNetworkName("chartboost");
        SdkVersionSource sdkVersionSource = this.sdkVersionSource;
        sdkVersionSource.getClass();
        String sdkVersion = null;
        try {
            sdkVersion = "9.3.1";
        } catch (Throwable th) {
        }
        return networkName.setNetworkSdkVersion(sdkVersion == null || StringsKt.isBlank(sdkVersion) ? "null" : sdkVersion).build();
    }
}
