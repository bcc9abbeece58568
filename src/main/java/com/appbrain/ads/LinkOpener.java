package com.appbrain.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.appbrain.AdOptions;
import com.appbrain.AppBrainActivity;
import com.appbrain.core.ConfigValues;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.PackageHelper;
import com.appbrain.proto2.Protos.ScreenSource;

import java.util.List;

/**
 * Helper functions for opening links and following redirects.
 */
public abstract class LinkOpener {
    public static final String MARKET_PREFIXES[] = {
            "market://",
            "http://play.google.com",
            "https://play.google.com",
            "http://market.android.com",
            "https://market.android.com" };

    /**
     * Opens the link of a click, or shows the redirect screen if it couldn't be opened directly.
     */
    public static void openRedirect(Activity context, String uriString, ClickTracker.Click clk) {
        if (clk.openDirectly) {
            startViewIntent(Uri.parse(uriString), context);
            return;
        }

        if (!tryOpenLink(context, uriString, clk, 0, 0)) {
            // Display a screen with a markets link
            List promoters = InterstitialStarter.PROMOTERS;
            Bundle extra = new Bundle();
            String screen = "redirect";
            extra.putString("screen", screen);
            extra.putString("url", uriString);
            extra.putSerializable("clk", clk);
            AppBrainActivity.start(context, extra);
        }
    }

    /**
     * Tries to open the link, to follow a redirect. Returns false if there was
     * a problem.
     */
    public static boolean tryOpenLink(Activity context, String uriString, ClickTracker.Click clk,
            long t, int redir) {
        Uri uri = Uri.parse(uriString);
        for (String prefix : MARKET_PREFIXES) {
            if (uriString.startsWith(prefix)) {
                String packageName = clk.packageName;
                // Check whether a query parameter has the package name as its value
                boolean hasPackageParam = false;
                try {
                    String[] params = uri.getQuery().split("&");
                    for (String p : params) {
                        String[] keyValue = p.split("=", 2);
                        if (keyValue.length == 2 && keyValue[1].equalsIgnoreCase(packageName)) {
                            hasPackageParam = true;
                            break;
                        }
                    }
                } catch (RuntimeException e) {
                    // No usable query
                }
                if (!hasPackageParam
                        && openPlayStore(context, uriString, clk)) {
                    return true;
                }
                break;
            }
        }
        if (openInMarket(uri, context)) {
            logRedirect(t, redir, uriString, clk);
            return true;
        }
        return isHttpUrl(uriString) ? false : startViewIntent(uri, context);
    }

    public static boolean openPlayStore(Activity context, String uriString, ClickTracker.Click click) {
        if (click == null) {
            return false;
        }
        final int fallbackTimeMs = ((Integer) ConfigValues.PLAY_STORE_FALLBACK_TIME.get()).intValue();
        boolean googlePlayAvailable = fallbackTimeMs >= 0;

        // Check if the CPI click should be logged
        if (click.trackClicks && googlePlayAvailable) {
            ClickLogger.SharedInstance.instance.logClick(click.packageName, click.clickToken, false, 5,
                    uriString);
            AlarmScheduler.scheduleBackgroundWork(0);
        }

        // Check if the Play Store should be opened at all
        if (click.skipPlayStore) {
            return false;
        }

        Uri marketUri = Uri.parse("market://details?id=" + click.packageName
                + "&referrer=utm_source%3Dappbrain%26utm_medium%3Dpromoted%26utm_campaign%3Dappbrain_cpi");

        if (!openInMarket(marketUri, context)) {
            if (!startViewIntent(marketUri, context)) {
                if (googlePlayAvailable) {
                    // Fall back to the normal open behaviour.
                    return false;
                } else {
                    // There is no alternative to the Play Store, so let the user know
                    InterstitialOptions opts = new InterstitialOptions(null);
                    InterstitialStarter.start(context,
                            new InterstitialStarter.Request(opts, ScreenSource.NO_PLAY_STORE));
                }
            }
        }
        return true;
    }

    /**
     * Tries to start the given uri. Returns whether it succeeded.
     */
    public static boolean startViewIntent(Uri uri, Activity context) {
        try {
            Context appContext = context == null ? CoreUtils.appContext : context;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            prepareIntent(context, intent);
            intent.setData(uri);
            appContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void logRedirect(long t, int redir, String redirectUri, final ClickTracker.Click clk) {
        if (clk.trackClicks) {
            String data = "t=" + t + "&redir=" + redir + "&url=" + redirectUri;
            ClickLogger.SharedInstance.instance.logClick(clk.packageName, clk.clickToken, false, 8, data);
            AlarmScheduler.scheduleBackgroundWork(0);
        }
    }

    /**
     * Opens a market uri in the Play Store app, if it is available. Returns whether it succeeded.
     */
    public static boolean openInMarket(Uri uri, Activity context) {
        try {
            String uriString = uri.toString();
            boolean isMarketUri = false;
            for (String s : MARKET_PREFIXES) {
                isMarketUri |= uriString.startsWith(s);
            }
            if (!isMarketUri) {
                return false;
            }
            String pack = PackageHelper.getMarketPackage(21600000L);
            if (pack != null) {
                Context appContext = context == null ? CoreUtils.appContext : context;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                prepareIntent(context, intent);
                intent.setData(uri);
                intent.setClassName("com.android.vending", pack);
                appContext.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    public static boolean isHttpUrl(String uriString) {
        return uriString.startsWith("http:") || uriString.startsWith("https:");
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS to the intent
     * if the given activity is null.
     *
     * @param context the activity to check, null if there is no activity.
     * @param intent  the intent to prepare.
     */
    public static void prepareIntent(Activity context, Intent intent) {
        if (context == null) {
            // Starting without an activity needs a new task. Note that this can cause the
            // activity to be recreated.
            CoreUtils
                    .reportError("Try to prevent this. It can cause app recreation, which can"
                            + " interfere with AppBrainScreenEvents.");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        } else {
            if (context.isFinishing()) {
                CoreUtils.reportError("Try to prevent opening an AppBrainActivity on a "
                        + "finishing activity.");
            }
        }
    }

    /**
     * Returns the value of the given key in a query string, or null if it isn't there.
     */
    public static String findParameter(String query, String key) {
        String[] params = query.split("&");
        for (String p : params) {
            String[] keyValue = p.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equalsIgnoreCase(key)) {
                return keyValue[1];
            }
        }
        return null;
    }

    /**
     * Handles user clicking on an action button in an app alert.
     */
    public static void handleAlertAction(Activity activity, String url, int action) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ConversionTrackerFactory.getInstance().sendConversionEvent("app_alert_action");
        // Open the offer wall
        if (url.startsWith("offerwall://")) {
            AdOptions opts = new AdOptions();
            String analyticsString;
            switch (action) {
                case 1:
                    analyticsString = "DIALOG";
                    break;
                case 2:
                    analyticsString = "SLIDER";
                    break;
                case 3:
                    analyticsString = "NOTIFICATION";
                    break;
                case 4:
                    analyticsString = "WEB_VIEW";
                    break;
                default:
                    throw null;
            }
            opts.setAnalyticsString(analyticsString);
            InterstitialStarter.start(activity, new InterstitialStarter.Request(
                    new InterstitialOptions(opts), ScreenSource.APP_ALERT));
            return;
        }

        Context appContext = activity == null ? CoreUtils.appContext : activity;
        if (url.startsWith("activity://")) {
            Class<?> cls;
            try {
                cls = Class.forName(url.substring(11));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(appContext, cls);
            if (activity == null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            (activity == null ? CoreUtils.appContext : activity).startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                if (activity == null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                (activity == null ? CoreUtils.appContext : activity).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(appContext, "Couldn't open URL", Toast.LENGTH_SHORT).show();
            }

        }


    }
}
