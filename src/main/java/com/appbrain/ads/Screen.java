/*
 * Base for ad screens shown inside a ScreenHost, plus static helpers they share. Each screen keeps
 * its host and a themed context built over the host's activity. Subclasses must supply createView
 * and may override the empty lifecycle hooks, isBackHandled and getView. dismiss and logClose both
 * depend on host.isClosed(): dismiss closes the host only while it is still open, and logClose
 * logs only once the host has closed. wrapInCard frames a content view in an optional border,
 * rounds its background and pads it according to screen size.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appbrain.core.CoreUtils;
import com.appbrain.core.DeviceInfo;

import java.util.List;

public abstract class Screen {
    /**
     * Set by logClose once it has logged, so later calls for the same screen log nothing more.
     */
    public boolean closeLogged;
    public final ScreenHost host;
    public final ContextThemeWrapper themeContext;

    public abstract View createView(Bundle bundle, Bundle bundle2);

    public boolean isAppPopup() {
        return this instanceof AppPopupScreen;
    }

    public boolean isBackHandled() {
        return false;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public Screen(ScreenHost screenHost) {
        this.host = screenHost;
        Activity activity = screenHost.getActivity();
        List entries = ScreenLayouts.entries;
        // Views built with themeContext use the light device-default theme rather than the
        // activity's own theme.
        this.themeContext = new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light);
    }

    public void dismiss() {
        if (!this.host.isClosed()) {
            this.host.close();
        }
    }

    public View getView() {
        return null;
    }

    public static int getAid(ScreenHost screenHost) {
        // Returns -1 when the host arguments carry no "aid" entry.
        return screenHost.getArguments().getInt("aid", -1);
    }

    public static void logClose(Screen screen) {
        // Logs event code 3 with the host's aid. closeLogged stops any repeat for this screen.
        if (!screen.closeLogged && screen.host.isClosed()) {
            screen.closeLogged = true;
            EventLogger.logEvent(getAid(screen.host), 3);
        }
    }

    public static RelativeLayout wrapInCard(View view) {
        view.setMinimumWidth(CoreUtils.dipToPixels(288.0f));
        view.getContext();
        int borderSize = CardStyle.get().borderSize;
        FrameLayout wrapWithBorder;
        // Border sizes 0 and 1 add no frame. Sizes 2, 3 and 4 map to borders of 2, 4 and 8 dip.
        if (borderSize != 0 && borderSize != 1) {
            view.getContext();
            int borderColor = CardStyle.get().borderColor;
            int borderDip;
            if (borderSize != 1) {
                borderDip = 2;
                if (borderSize != 2) {
                    if (borderSize != 3) {
                        if (borderSize != 4) {
                            throw null;
                        }
                        borderDip = 8;
                    } else {
                        borderDip = 4;
                    }
                }
            } else {
                borderDip = 0;
            }
            int borderWidth = CoreUtils.dipToPixels(borderDip);
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(borderWidth, borderColor);
            // The corner radius is a quarter of the stroke width, so an 8 px border gives a 2 px
            // radius.
            border.setCornerRadius(borderWidth / 4.0f);
            wrapWithBorder = new FrameLayout(view.getContext());
            wrapWithBorder.setBackground(border);
            wrapWithBorder.addView(view, params);
        } else {
            wrapWithBorder = null;
        }
        if (wrapWithBorder != null) {
            view = wrapWithBorder;
        } else {
            // Without a border, the view's own background is rounded instead. For a LayerDrawable
            // its first layer is used, and a plain color is swapped for a GradientDrawable of that
            // color so it can take a 2 dip radius.
            Drawable background = view.getBackground();
            if (background instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) background;
                if (layerDrawable.getNumberOfLayers() > 0) {
                    background = layerDrawable.getDrawable(0);
                }
            }
            if (background instanceof ColorDrawable) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(((ColorDrawable) background).getColor());
                view.setBackground(gradientDrawable);
                background = gradientDrawable;
            }
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setCornerRadius(CoreUtils.dipToPixels(2.0f));
            }
        }
        // Padding is 32 dip on large screens. Otherwise it is 16 dip when the smallest width is at
        // least 360 dp and 8 dip below that, so a 320 dp phone gets 8 dip.
        int padding = CoreUtils.dipToPixels(DeviceInfo.isLargeScreen(view.getContext()) ? 32.0f
                : view.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 360 ? 16.0f : 8.0f);
        RelativeLayout layout = ScreenLayouts.wrap(view, null);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }
}
