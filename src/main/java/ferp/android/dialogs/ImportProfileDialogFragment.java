/*
 * Asks for a number and a checkbox choice, then hands the trimmed text and the checkbox state to
 * the activity's Listener when the footer button is pressed.
 */
package ferp.android.dialogs;

import android.text.InputType;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import ferp.android.GUI;
import ferp.android.R;

public class ImportProfileDialogFragment extends DialogFragmentBase {

	private EditText editText;
	private CheckBox checkBox;

	public interface Listener {
		public void onProfileImportStart(String hashCode, boolean atCurrentPosition);
	}

	public static final class Builder extends DialogFragmentBase.Builder<ImportProfileDialogFragment.Builder, ImportProfileDialogFragment> {
		public Builder() {
			super(R.layout.dialog_import_profile, R.string.import_profile);
		}

		@Override public final DialogFragmentBase create() {
			return new ImportProfileDialogFragment();
		}
	}

	static void submitImport(ImportProfileDialogFragment fragment, Listener listener) {
		final var text = fragment.editText.getText().toString().trim();
		final var atCurrentPosition = fragment.checkBox.isChecked();

		listener.onProfileImportStart(text, atCurrentPosition);
	}

	@Override public final void setup() {
		// The activity must implement Listener; otherwise this cast throws during setup.
		final var listener = (Listener) this.requireActivity();

		// Keeps the soft keyboard shown while the dialog is open.
		this.getDialog().getWindow().setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		var input = this.editText = (EditText) this.resolveView(R.id.dlg_import_profile_edit_text);

		input.setTypeface(GUI.Font.BOLD);
		// The number input type brings up a numeric keyboard, but the text is still passed on as a
		// String.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText("");

		var box = this.checkBox = (CheckBox) this.resolveView(R.id.dlg_import_profile_check_box);
		box.setTypeface(GUI.Font.BOLD);
		// The label is set only when the box is toggled, not during setup.
		box.setOnCheckedChangeListener((__, isChecked) -> checkBox.setText(isChecked
			? R.string.import_profile_from_current_position
			: R.string.import_profile_from_initial_position));

		this.resolveButton(R.id.dlg_element_footer_button, R.string.save).setOnClickListener((__) ->
			submitImport(this, listener));
	}
}
