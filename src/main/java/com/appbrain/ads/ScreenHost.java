/*
 * Container contract for a Screen: its activity, its arguments, closing, and close state.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.os.Bundle;

public interface ScreenHost {
    boolean cancelCreation();

    void close();

    Activity getActivity();

    Bundle getArguments();

    boolean isClosed();

    boolean isFullScreen();
}
