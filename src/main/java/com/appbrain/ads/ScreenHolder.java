/*
 * Builds the Screen for a host from its "screen" argument and records when it started. create
 * picks one of four screen types. On any failure (SDK disabled, unknown type, a null view or an
 * exception) it logs event code 2, leaves screen null and returns an empty View so the host still
 * has content. A cancelled creation returns the same empty View without logging. isActive and
 * resume later branch on that null screen.
 */
package com.appbrain.ads;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.appbrain.core.CoreUtils;

import java.util.List;

public final class ScreenHolder {
    public Screen screen;
    public ScreenHost host;
    public long startTime;

    public ScreenHolder() {
    }

    public final View create(ScreenHost screenHost, Bundle bundle) {
        this.host = screenHost;
        if (!SdkState.instance.isEnabled()) {
            EventLogger.logEvent(Screen.getAid(this.host), 2);
            this.screen = null;
            return new View(this.host.getActivity());
        }
        if (screenHost.cancelCreation()) {
            this.screen = null;
            return new View(this.host.getActivity());
        }
        List entries = ScreenLayouts.entries;
        String screenType = screenHost.getArguments().getString("screen");
        Screen screenById;
        if ("interstitial".equals(screenType)) {
            screenById = new InterstitialScreen(screenHost);
        } else if ("offerwall".equals(screenType)) {
            screenById = new OfferwallScreen(screenHost);
        } else if ("app_popup".equals(screenType)) {
            screenById = new AppPopupScreen(screenHost);
        } else if ("redirect".equals(screenType)) {
            screenById = new RedirectScreen(screenHost);
        } else {
            screenById = null;
        }
        this.screen = screenById;
        if (screenById == null) {
            EventLogger.logEvent(Screen.getAid(this.host), 2);
            this.screen = null;
            return new View(this.host.getActivity());
        }
        View view;
        try {
            view = screenById.createView(screenHost.getArguments(), bundle);
        } catch (Exception e) {
            CoreUtils.logError("Creating AppBrainScreen", e);
            view = null;
        }
        if (view == null) {
            EventLogger.logEvent(Screen.getAid(this.host), 2);
            this.screen = null;
            return new View(this.host.getActivity());
        }
        // A null bundle means a fresh start: the clock starts now and event code 1 is logged.
        // Otherwise the start time is read back from the "StartTime" key, so a recreated host
        // keeps its original start.
        if (bundle == null) {
            this.startTime = SystemClock.elapsedRealtime();
            EventLogger.logEvent(screenHost.getArguments().getInt("aid", -1), 1);
        } else {
            this.startTime = bundle.getLong("StartTime");
        }
        return view;
    }

    public final boolean isActive() {
        Screen screen2 = this.screen;
        if (screen2 != null) {
            // Returns true while the screen handles back itself. An app popup also counts as
            // active for bbt ms (default 3000) after startTime: started at 10000, it is active
            // until 12999 and not from 13000.
            if (!screen2.isBackHandled()) {
                if (!this.screen.isAppPopup()) {
                    return false;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long startTime = this.startTime;
                ConfigHolder config = ConfigHolder.Holder.instance;
                if (elapsedRealtime >= startTime + ConfigHolder.getInt("bbt", 3000)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final void resume() {
        Screen screen2 = this.screen;
        if (screen2 != null) {
            screen2.onResume();
            return;
        }
        // A null screen here comes from a failed or cancelled create, so the host is closed. The
        // error is reported only while the SDK is enabled, because a disabled SDK also leaves
        // screen null.
        if (SdkState.instance.isEnabled()) {
            CoreUtils.reportError("Resume AppBrainScreen without screen set while SDK enabled");
        }
        this.host.close();
    }
}
