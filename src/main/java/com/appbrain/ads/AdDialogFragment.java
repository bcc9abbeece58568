/*
 * Hosts ad content in a translucent dialog that follows the fragment's lifecycle. A shared
 * ContentState holds the content view and start time: onCreateView builds the content through it,
 * and AdDialog sends back presses to it. Lifecycle callbacks detach the wrapped view before
 * pausing or destroying the content, and onResume starts it again.
 */
package com.appbrain.ads;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appbrain.AppBrainActivity;
import com.appbrain.core.UiThread;

public final class AdDialogFragment extends DialogFragment implements ContentHost {
    public final ContentState contentState = new ContentState();

    @Override
    public boolean cancelCreation() {
        // When the hosting activity is dead, the same arguments go to AppBrainActivity instead,
        // and true reports that this dialog's creation is abandoned.
        if (UiThread.isActivityDead(getActivity())) {
            AppBrainActivity.start(getActivity(), getArguments());
            return true;
        }
        return false;
    }

    @Override
    public void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isClosed() {
        // Counts as closed once the fragment is no longer attached to an activity.
        return !isAdded();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Set the content view again after the configuration change.
        super.onConfigurationChanged(newConfig);
        Dialog dialog = getDialog();
        ContentView current = contentState.content;
        View content = current == null ? null : current.getView();
        // Either may be missing, such as before the dialog or content exists; then nothing is
        // re-set.
        if (dialog != null && content != null) {
            dialog.setContentView(ContentView.wrap(content));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passing this fragment lets the dialog ask contentState about back presses.
        AdDialog dialog = new AdDialog(this, getActivity());
        DialogHelper.apply(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ContentView.wrap(contentState.create(this, savedInstanceState));
    }

    @Override
    public void onDestroy() {
        ContentView content = contentState.content;
        if (content != null) {
            // The view is detached from its wrapper before the content is destroyed; pausing below
            // keeps the same order.
            ContentView.detach(content);
            contentState.content.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ContentView content = contentState.content;
        if (content != null) {
            ContentView.detach(content);
            contentState.content.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the content starts only once the fragment has resumed.
        contentState.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The start time is saved under "StartTime" next to whatever the content saves.
        outState.putLong("StartTime", contentState.startTime);
        ContentView content = contentState.content;
        if (content != null) {
            content.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        ContentView content = contentState.content;
        if (content != null) {
            // Stopping only detaches the view; the content is neither paused nor destroyed here.
            ContentView.detach(content);
        }
        super.onStop();
    }
}
