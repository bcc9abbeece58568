/*
 * Click handler for an alert dialog button: pressing it discards the stored alert through
 * AppAlertDiscards with a false flag.
 */
package com.appbrain.ads;

import android.content.DialogInterface;

import com.appbrain.proto2.Protos.RecordMessage;

public final class AlertButtonListener implements DialogInterface.OnClickListener {
  public final RecordMessage alert;

  /**
   * offset becomes classId; AlertDialogFragment passes 0 for its negative button and 1 for its
   * neutral button.
   */
  public AlertButtonListener(RecordMessage newRecord, int offset) {
    this.classId = offset;
    this.alert = newRecord;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int what) {
    switch (this.classId) {
    case 0:
      AppAlertDiscards.discardAlert(this.alert, false);
      break;
    default:
      AppAlertDiscards.discardAlert(this.alert, false);
    }
  }

  public final int classId;
}
