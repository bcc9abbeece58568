/*
 * Holds the app id and signature that startSdk passes along with the SDK start task.
 */
package com.yandex.mobile.ads.mediation.chartboost;

public final class ChartboostStartArgs {

    public final String appId;
    public final String appSignature;

    public ChartboostStartArgs(String appId, String appSignature) {
        this.appId = appId;
        this.appSignature = appSignature;
    }
}
