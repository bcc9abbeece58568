/*
 * Shows a dialog with one text field, prefilled with the builder's text and input type, and passes
 * the trimmed entry to the hosting activity when Save is pressed. The builder stores both values
 * and hands them to the new fragment through set in create. setup then applies them when the
 * dialog's views are resolved. The hosting activity must implement Listener.
 */
package ferp.android.dialogs;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import ferp.android.GUI;
import ferp.android.R;

public class EditTextDialogFragment extends DialogFragmentBase {

	public interface Listener {
		void onSaveClick(String tag, String text);
	}

	public static final class Builder extends DialogFragmentBase.Builder<Builder, EditTextDialogFragment> {

		private String text;
		private int inputType;
		
		public Builder() {
			super(R.layout.dialog_edit_text, -1);
		}

		@Override
		public final DialogFragmentBase create() {
			final EditTextDialogFragment fragment = new EditTextDialogFragment();
			fragment.set(inputType, text);
			return fragment;
		}

		public Builder setInputType(int inputType) {
			this.inputType = inputType;
			return this;
		}
		
		public Builder setText(String text) {
			this.text = text;
			return this;
		}

	}

	EditText editText;
	private String text;
	private int inputType;

	public final void set(int inputType, String text) {
		this.text = text;
		this.inputType = inputType;
	}

	@Override
	public final void setup() {
		// Throws ClassCastException if the activity does not implement Listener; the click handler
		// below keeps using this reference.
		final Listener listener = (Listener)requireActivity();
		final Window window = getDialog().getWindow();
		// Asks for the soft keyboard to be shown when the window takes focus, so the user can type
		// at once.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		(editText = (EditText)resolveView(R.id.dlg_edit_text)).setTypeface(GUI.Font.BOLD);
		editText.setInputType(inputType);
		// Null becomes empty so setText and length() below get a real string, giving a selection
		// of 0..0.
		if (text == null) text = "";
		editText.setText(text);
		// Selects the whole preset text, e.g. "Bob" gives 0..3, so typing replaces it.
		editText.setSelection(0, text.length());
		resolveButton(R.id.dlg_element_footer_button, R.string.save)
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The fragment tag tells the listener which dialog saved; "  Ann " is reported
					// as "Ann", and blank input as "".
					final String tag = getTag(), text = editText.getText().toString().trim();
					listener.onSaveClick(tag, text);
				}
			});
	}

}
