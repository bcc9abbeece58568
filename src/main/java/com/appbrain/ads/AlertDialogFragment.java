/*
 * Shows a stored alert as a dialog fragment. onCreateDialog parses the alert from the "Alert"
 * byte-array argument into the alert field and then builds the buttons. When the alert has a
 * cancel button, the dialog offers a negative button that discards the alert and a positive button
 * that acts on its link. Otherwise it offers one neutral button that discards the alert.
 * Cancelling the dialog also discards the alert. onResume closes the dialog once this alert is no
 * longer AppAlertDiscards' current alert, matched by sequence.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.appbrain.message.InvalidMessageException;
import com.appbrain.message.ProtoMessage;
import com.appbrain.proto2.Protos.RecordMessage;

public final class AlertDialogFragment extends DialogFragment {

  @Override
  public final void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    AppAlertDiscards.discardAlert(this.alert, false);
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Read the alert stored in the fragment arguments.
    try {
      byte[] b = getArguments().getByteArray("Alert");
      // If parsing throws, the exception is swallowed and alert keeps whatever value it already
      // held.
      this.alert = (RecordMessage) ProtoMessage.parseFrom(
          RecordMessage.defaultInstance, b);
    } catch (InvalidMessageException e) {
      // Do nothing.
    }
    Activity activity = getActivity();
    RecordMessage record = this.alert;
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(record.message);
    if (record.hasCancelButton()) {
      // A missing or empty text falls back to the platform's standard Cancel or OK string, here
      // and for both OK buttons below.
      String text = TextUtils.isEmpty(record.cancelText) ?
          activity.getString(android.R.string.cancel) : record.cancelText;
      builder.setNegativeButton(text, new AlertButtonListener(record, 0));
      text = TextUtils.isEmpty(record.okText) ?
          activity.getString(android.R.string.ok) : record.okText;
      builder.setPositiveButton(text, new AlertPositiveListener(activity, record));
    } else {
      String text = TextUtils.isEmpty(record.okText) ?
          activity.getString(android.R.string.ok) : record.okText;
      builder.setNeutralButton(text, new AlertButtonListener(record, 1));
    }
    return builder.create();
  }

  @Override
  public final void onResume() {
    super.onResume();
    RecordMessage record = this.alert;
    RecordMessage currentRecord = AppAlertDiscards.currentAlert;
    // Sequence numbers are compared, not object identity, so the dialog closes when no alert is
    // current or a different alert has replaced this one.
    if (currentRecord == null || currentRecord.sequence != record.sequence) {
      dismiss();
    }
  }

  public RecordMessage alert;
}
