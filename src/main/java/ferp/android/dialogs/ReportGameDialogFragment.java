/*
 * Collects an email address and a failure description, checks them, and hands them to the hosting
 * activity for an incident report. Checks run in order: length, email pattern, then a non-empty
 * description; each failure shows a toast and leaves the dialog open. On success the activity's
 * Listener receives the trimmed values, the email is saved under "game_report" preferences, and
 * the dialog closes. getEmail reads that same preference to prefill the field the next time.
 */
package ferp.android.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.widget.EditText;

import ferp.android.GUI;
import ferp.android.R;

/**
 * Failure description and email for incident report
 */
public class ReportGameDialogFragment extends DialogFragmentBase {

  // Constants
  private static final int MAX_EMAIL_LENGTH = 64;

  // Components
  private EditText description;
  private EditText email;

  // Setup
  @Override
  public final void setup() {

    final Context context = requireContext();
    this.setCancelable(true);

    // Labels
    resolveTextView(R.id.dlg_report_game_label_email);
    resolveTextView(R.id.dlg_report_game_label_description);

    // Email
    email = resolveView(R.id.dlg_report_game_edit_email);
    email.setTypeface(GUI.Font.NORMAL);
    // Prefills the last saved email, or an empty string when none exists.
    email.setText(getEmail(context, ""));

    // Description
    description = resolveView(R.id.dlg_report_game_edit_description);
    description.setTypeface(GUI.Font.NORMAL);
    // The description always starts empty, even when the email is remembered.
    description.getText().clear();

    // Send report
    final var send = resolveButton(R.id.dlg_element_footer_button, R.string.dialog_report_game_send_report);
    send.setOnClickListener(v -> {

      // Email length
      final var address = email.getText().toString().trim();
      // Length is checked before the pattern, so a 65-character address is rejected as too long
      // without any pattern check.
      if (MAX_EMAIL_LENGTH < address.length()) {
        GUI.toast(requireActivity().getWindow().getDecorView(), String.format(context.getResources().getString(R.string.dialog_report_game_error_email_too_long), MAX_EMAIL_LENGTH));
        return;
      }

      // Email valid
      if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
        GUI.toast(requireActivity().getWindow().getDecorView(), R.string.dialog_report_game_error_email_invalid);
        return;
      }

      // Description not empty
      final var report = description.getText().toString().trim();
      if (report.length() == 0) {
        GUI.toast(requireActivity().getWindow().getDecorView(), R.string.dialog_report_game_error_text_empty);
        return;
      }

      // Send over
      final var listener = (Listener)requireActivity();
      listener.onSendClick(address, report);

      // [Shared preferences]
      final var preferences = context.getSharedPreferences("game_report", Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = preferences.edit();
      // Saves the field's text as typed, not the trimmed address sent above.
      editor.putString("email", email.getText().toString());
      // commit writes synchronously, so the value is stored before the dialog is dismissed.
      editor.commit();

      // Close the dialog
      dismissNowAllowingStateLoss();
    });
  }

  // Callback
  public interface Listener {
    void onSendClick(String email, String description);
  }

  // Shared preferences
  public static String getEmail(Context context, String defaultValue) {
    final var preferences = context.getSharedPreferences("game_report", Context.MODE_PRIVATE);
    // Shares the preference file name and key with the save in setup.
    return preferences.getString("email", defaultValue);
  }

  // Builder
  public final static class Builder extends DialogFragmentBase.Builder<Builder, ReportGameDialogFragment> {

    // Constructor
    public Builder() {
      super(R.layout.dialog_report_game, R.string.dialog_report_game_title);
    }

    @Override
    public final DialogFragmentBase create() {
      return new ReportGameDialogFragment();
    }
  }
}
