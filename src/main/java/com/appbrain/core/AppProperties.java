/*
 * Collects facts about the app and device once, in the constructor, and keeps them in fields for
 * later reads. These include the manifest metadata and target SDK, language, Android ID,
 * installer, telephony countries and operator, version code, total memory and OpenGL ES version.
 * Most lookups that can fail fall back to null, an empty string, -1 or 0 instead of throwing. The
 * shared instance is read through get(). The constructor's last step hands the finished object to
 * a task on TaskRunner.
 */
package com.appbrain.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.appbrain.ads.h$1;
import com.chartboost.sdk.impl.i4;

import yads.mx$$ExternalSyntheticLambda0;

public final class AppProperties {
    /**
     * Volatile, so a value assigned on one thread is seen by threads that call get().
     */
    public static volatile AppProperties instance;
    /**
     * Stays -1 when the application info lookup below throws.
     */
    public int targetSdk = -1;
    public volatile String packageName;
    public final Bundle metaData;
    public final String language;
    public final String androidId;
    public final String installerPackage;
    public final SimInfo simInfo;
    public final int versionCode;
    public final int totalMemMb;
    public final int glEsVersion;
    public final LazyValue responseHolder;

    public AppProperties() {
        Bundle bundle;

        Context context = CoreUtils.getAppContext();
        this.packageName = context.getPackageName();
        try {
            // metaData comes from the same call. On any exception targetSdk keeps -1, metaData
            // becomes null, and the error is logged.
            ApplicationInfo applicationInfo = PackageHelper.getPackageManager().getApplicationInfo(this.packageName, 128);
            this.targetSdk = applicationInfo.targetSdkVersion;
            bundle = applicationInfo.metaData;
        } catch (Exception e) {
            CoreUtils.logError("initManifestData", e);
            bundle = null;
        }
        this.metaData = bundle;
        CoreUtils coreUtils = CoreUtils.getInstance();
        // CoreUtils.instantApp is a shared cache. The instant-app check runs only while it is
        // null, and later constructions reuse the stored Boolean.
        if (CoreUtils.instantApp == null) {
            CoreUtils.instantApp = coreUtils.isInstantApp(context);
        }
        CoreUtils.instantApp.booleanValue();
        String ownPackage = this.packageName;
        for (String prefix : PackageVersions.allowedPrefixes) {
            if (ownPackage.startsWith(prefix)) {
                ownPackage.substring(prefix.length());
                break;
            }
        }
        this.language = context.getResources().getConfiguration().locale.getLanguage();
        // A null Android ID is stored as "", so androidId is never null.
        String string = Settings.Secure.getString(CoreUtils.getAppContext().getContentResolver(), "android_id");
        if (string == null) {
            string = "";
        }
        this.androidId = string;
        String installerPackageNameSafe;
        try {
            // A null installer name and a thrown exception both end as "", so installerPackage is
            // never null.
            installerPackageNameSafe = PackageHelper.getPackageManager().getInstallerPackageName(this.packageName);
            if (installerPackageNameSafe == null) {
                installerPackageNameSafe = "";
            }
        } catch (Exception unused) {
            installerPackageNameSafe = "";
        }
        this.installerPackage = installerPackageNameSafe;
        Bundle manifestData = this.metaData;
        if (manifestData != null) {
            manifestData.getString("flavor");
        }

        String networkCountry = "";
        String simCountry = "";
        String simOperatorOrEmpty = "";
        // All three telephony reads share one catch. A failure partway keeps the values already
        // read and leaves the rest empty: if getSimCountryIso throws, networkCountry keeps its
        // value while simCountry and the operator stay "". A missing TelephonyManager also ends in
        // the catch, with all three empty.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) CoreUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            networkCountry = telephonyManager.getNetworkCountryIso();
            if (networkCountry == null) {
                networkCountry = "";
            }
            simCountry = telephonyManager.getSimCountryIso();
            if (simCountry == null) {
                simCountry = "";
            }
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null) {
                simOperatorOrEmpty = simOperator;
            }
        } catch (Exception ignored) {
        }
        // Kind 0 stores the strings unchanged, with the network country going into SimInfo.name
        // and the SIM country into SimInfo.country.
        this.simInfo = new SimInfo(0, networkCountry, simCountry, simOperatorOrEmpty);
        this.versionCode = PackageVersions.getVersionCode(this.packageName);

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int totalMem = 0;
        if (activityManager != null) {
            try {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // totalMem is in bytes, and dividing twice by 1024 gives megabytes; for example
                // 4294967296 bytes becomes 4096. Any Throwable leaves 0.
                totalMem = (int) (memoryInfo.totalMem / 1024 / 1024);
            } catch (Throwable ignored) {
            }
        }

        this.totalMemMb = totalMem;
        // Without an ActivityManager the version is 0. getDeviceConfigurationInfo is outside any
        // try, so an exception there ends the constructor.
        this.glEsVersion = activityManager != null ? activityManager.getDeviceConfigurationInfo().reqGlEsVersion : 0;
        this.responseHolder = new LazyValue(new MiscHelpers(0));
        // Runs only after every final field is assigned, so the task receives a fully built
        // object.
        TaskRunner.instance.execute(new h$1(this, 28));
    }

    /**
     * Returns instance when it is set. Otherwise it passes a message to
     * mx$$ExternalSyntheticLambda0.m$2 and returns null, so callers reached before instance is
     * assigned get null.
     */
    public static AppProperties get() {
        if (instance != null) {
            return instance;
        }
        mx$$ExternalSyntheticLambda0.m$2("AppProperties.get() called before init()");
        return null;
    }

    /**
     * Three strings describing the SIM and network. It can turn itself into an i4 for other code.
     */
    public static final class SimInfo {
        public final String name;
        public final String country;
        public final String simOperator;

        /**
         * Only kind 1 changes name. Every other kind, including the 0 passed by AppProperties,
         * stores all three values exactly as given.
         */
        public SimInfo(int kind, String name, String country, String simOperator) {
            switch (kind) {
                case 1: {
                    // Spaces become underscores and the value is cut to 50 characters.
                    String sanitizedName;
                    if (name == null) {
                        sanitizedName = null;
                    } else {
                        sanitizedName = name.replace(" ", "_");
                        if (sanitizedName.length() > 50) {
                            sanitizedName = sanitizedName.substring(0, 50);
                        }
                    }
                    this.name = sanitizedName;
                    this.country = country;
                    this.simOperator = simOperator;
                    return;
                }
                default:
                    this.name = name;
                    this.country = country;
                    this.simOperator = simOperator;
                    return;
            }
        }

        /**
         * Returns null when name is null. Otherwise it builds an i4 from three strings with null
         * fields turned into "". The first string joins name and country with a space when country
         * is non-empty; for example "ab" and "cd" give "ab cd", while an empty country gives "ab"
         * alone.
         */
        public i4 toMediationBodyFields() {
            String name = this.name;
            if (name == null) {
                return null;
            }
            String country = this.country;
            String countryOrEmpty = country != null ? country : "";
            String simOperator = this.simOperator;
            String simOperatorOrEmpty = simOperator != null ? simOperator : "";
            return new i4(country != null && !country.isEmpty() ? name + " " + country : name, countryOrEmpty,
                    simOperatorOrEmpty);
        }
    }
}
