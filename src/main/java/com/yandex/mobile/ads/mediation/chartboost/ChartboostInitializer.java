/*
 * Applies privacy consent to the Chartboost SDK and starts it at most once per process.
 * applyConsentAndStart registers GDPR and COPPA consent on every call where a value is given. It
 * then uses the static initialized flag so that only the first caller reaches startSdk. startSdk
 * skips work if the SDK reports it has started; otherwise it locks on the Chartboost class and
 * schedules the start with the supplied app id and signature.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.impl.c3;
import com.chartboost.sdk.impl.f7;
import com.chartboost.sdk.impl.g2;
import com.chartboost.sdk.impl.i2;
import com.chartboost.sdk.impl.s6;
import com.chartboost.sdk.privacy.model.COPPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.chartboost.sdk.privacy.model.GenericDataUseConsent;
import com.ironsource.Ga$$ExternalSyntheticLambda0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChartboostInitializer {

    /**
     * Static, so the once-only start is shared by all initializer instances. It is set true before
     * startSdk runs, so a start that fails is not attempted again by later calls.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public final ChartboostSettings config;

    public ChartboostInitializer(ChartboostSettings chartboostSettings) {
        this.config = chartboostSettings;
    }

    public static void startSdk(Context context, String appId, String appSignature) {
        // Skips everything when the SDK already reports itself started, for example when other
        // code started it first.
        if (!Chartboost.isSdkStarted()) {
            ChartboostStartArgs chartboostStartArgs = new ChartboostStartArgs(appId, appSignature);
            // Locking the Chartboost class serializes this start with other code that takes the
            // same lock.
            synchronized (Chartboost.class) {
                context.getClass();
                appId.getClass();
                appSignature.getClass();
                i2 sdkContainer = i2.l;
                if (!sdkContainer.g()) {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    sdkContainer.c = (Application) applicationContext;
                }
                if (sdkContainer.g()) {
                    if (!Chartboost.isSdkStarted()) {
                        sdkContainer.a = appId;
                        sdkContainer.b = appSignature;
                    }
                    // Resolving the lazy dependency initializes it before the start task runs.
                    c3 value = (c3) ((f7) sdkContainer.i.getValue()).a.getValue();
                    g2 starter = (g2) ((s6) sdkContainer.j.getValue()).a.getValue();
                    starter.getClass();
                    starter.b.execute(new Ga$$ExternalSyntheticLambda0(starter, appId, appSignature, chartboostStartArgs, 20));
                } else {
                    // Only logs. No callback or exception reaches the adapter, and initialized
                    // stays true.
                    Log.e("Chartboost", "Chartboost startWithAppId failed due to DI not being initialized.");
                }
            }
        }
    }

    public static final void onStartCompleted(String appId, String appSignature, StartError startError) {
        if (startError != null) {
            Throwable exception = startError.exception;
            exception.getMessage();
            exception.getMessage();
        }
    }

    public final void applyConsentAndStart(Context context, String appId, String appSignature, Boolean userConsent, Boolean ageRestrictedUser) {
        ChartboostSettings chartboostSettings = this.config;
        Context applicationContext = context.getApplicationContext();
        chartboostSettings.getClass();
        if (userConsent != null) {
            // A true consent maps to 2 and false to 1. A null userConsent adds no GDPR entry at
            // all.
            int consent = userConsent.booleanValue() ? 2 : 1;
            Chartboost.addDataUseConsent(applicationContext, new GDPR(consent));
        }
        if (ageRestrictedUser != null) {
            // Built from the age flag and added only when ageRestrictedUser is non-null.
            GenericDataUseConsent coppa = new COPPA();
            coppa.a = "coppa";
            coppa.b = ageRestrictedUser;
            Chartboost.addDataUseConsent(applicationContext, coppa);
        }
        // compareAndSet lets exactly one caller win even when loads run concurrently. The consent
        // steps above still run on every call.
        if (initialized.compareAndSet(false, true)) {
            startSdk(context, appId, appSignature);
        }
    }
}
