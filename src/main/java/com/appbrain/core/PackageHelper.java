/*
 * Static helpers over the app's PackageManager. They look up package info, find which activity of
 * the com.android.vending package handles a market details link, and start another package's
 * launcher activity. Errors are swallowed, and the helpers return null or do nothing.
 * getPackageInfo also logs unexpected failures as an event while errorReporter is set. The market
 * lookup is cached in an AtomicReference together with the time it was made, so calls within a
 * caller-given age reuse it.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;

import com.appbrain.ads.EventLogger;
import com.appbrain.ads.r$2;
import com.appbrain.proto2.Events.Event2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PackageHelper {
    public static r$2 errorReporter;
    public static List cachedList;
    public static long cachedListTime;
    public static final AtomicReference<MarketCacheEntry> marketInfoRef = new AtomicReference<>();

    public static PackageManager getPackageManager() {
        return CoreUtils.getAppContext().getPackageManager();
    }

    /**
     * Returns null for a missing package without logging, and also for any other Throwable.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Throwable th) {
            // Failures other than a missing package are reported only while a reporter is set.
            if (errorReporter != null) {
                EventLogger eventLogger = EventLogger.getInstance();
                Event2.Builder builder = EventLogger.newEvent(4);
                // Falls back to toString() when the message is null, so the logged text is never
                // null.
                String message = th.getMessage() != null ? th.getMessage() : th.toString();
                builder.copyOnWrite();
                Event2 event = (Event2) builder.instance;
                message.getClass();
                event.bitField0 |= 0x10;
                event.errorMessage = message;
                eventLogger.log(builder);
            }
        }
        return null;
    }

    /**
     * Reuses the cached name while the entry is younger than maxAgeMs, measured on the
     * elapsedRealtime clock. With maxAgeMs 60000, an entry made 30 s ago is returned and one made
     * 90 s ago is rebuilt. A maxAgeMs of 0 or less always queries again. A null result is cached
     * like any other.
     */
    public static String getMarketPackage(long maxAgeMs) {
        MarketCacheEntry cachedEntry = marketInfoRef.get();
        if (cachedEntry != null && maxAgeMs > 0 && cachedEntry.timestamp > SystemClock.elapsedRealtime() - maxAgeMs) {
            return cachedEntry.activityName;
        }
        MarketCacheEntry newEntry = new MarketCacheEntry();
        newEntry.timestamp = SystemClock.elapsedRealtime();
        Uri parse = Uri.parse("market://details?id=com.google.android.gm");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(parse);
        String activityName = null;
        // Takes the first resolved activity whose package is com.android.vending. The null check
        // skips entries without activityInfo.
        for (ResolveInfo resolveInfo : CoreUtils.getAppContext().getPackageManager().queryIntentActivities(intent, 65536)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo == null ? null : activityInfo.packageName;
            if ("com.android.vending".equals(packageName)) {
                activityName = resolveInfo.activityInfo.name;
                break;
            }
        }
        newEntry.activityName = activityName;
        // Nothing locks this lookup, so concurrent callers may both query, and the entry set last
        // is the one kept.
        marketInfoRef.set(newEntry);
        return newEntry.activityName;
    }

    /**
     * Does nothing when the package has no launch intent or when starting the activity throws.
     */
    public static void launchPackage(String packageName) {
        Context context = CoreUtils.appContext;
        Intent intent = null;
        try {
            intent = CoreUtils.getAppContext().getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
        }
        if (intent != null) {
            try {
                intent.addFlags(268435456);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static final class MarketCacheEntry {
        public String activityName;
        public long timestamp;
    }
}
