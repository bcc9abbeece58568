/*
 * Positive-button handler: it discards the alert with a true flag, then passes the alert's link
 * and an action type derived from its mode to LinkOpener.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.content.DialogInterface;

import com.appbrain.proto2.Protos.RecordMessage;

public final class AlertPositiveListener implements DialogInterface.OnClickListener {

  public AlertPositiveListener(Activity activity, RecordMessage alert) {
    this.alert = alert;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    RecordMessage record = alert;
    AppAlertDiscards.discardAlert(record, true);
    String description = record.link;
    int mode = record.mode;
    // Convert the stored mode into an action type; unknown modes give 0.
    int n;
    if (mode == 0) {
      n = 1;
    } else if (mode == 1) {
      n = 2;
    } else if (mode == 3) {
      n = 3;
    } else if (mode == 4) {
      n = 4;
    } else {
      n = 0;
    }
    // Mode 0 gives 1, mode 1 gives 2, mode 3 gives 3 and mode 4 gives 4. Any other mode, for
    // example 2, yields 0 and then falls back to 1.
    int resource = n != 0 ? n : 1;
    LinkOpener.handleAlertAction(activity, description, resource);
  }

  public final RecordMessage alert;
  public final Activity activity;
}
