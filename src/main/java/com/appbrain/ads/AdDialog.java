package com.appbrain.ads;

import android.app.Activity;
import android.app.Dialog;

/**
 * The dialog that we show.
 */
public final class AdDialog extends Dialog {
    /**
     * Back presses are routed through this fragment's content state.
     */
    public final AdDialogFragment owner;

    public AdDialog(AdDialogFragment owner, Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.owner = owner;
    }

    @Override
    public void onBackPressed() {
        // A true result means the content consumed the press, so the dialog stays open.
        if (!owner.contentState.handleBackPress()) {
            // Only do the default if content does not handle it.
            super.onBackPressed();
        }
    }
}
