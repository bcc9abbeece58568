/*
 * Text preference that keeps an input type for its dialog and restyles its row by enabled state.
 * On click it asks the Preferences activity's fragment to show the dialog for its key instead of
 * the library's own dialog.
 */
package ferp.android.activities.preferences.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.preferences.PreferencesFragment;

public class EditText extends EditTextPreference
{
	private int inputType;

	public EditText(Context context)
	{
		this(context, null);
	}

	public EditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public static void setup(PreferencesFragment pf, String key, String value, String desc, int type, boolean enabled)
	{
		EditText preference = pf.find(EditText.class, key);
		// Exposed only through getInputType; nothing in this class applies it to an input view.
		preference.inputType = type;
		preference.update(value, desc);
		preference.setEnabled(enabled);
	}

	public int getInputType()
	{
		return inputType;
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);

		PreferencesFragment.initializePreferenceStyle(holder.itemView, isEnabled());
	}

	/**
	 * The cast needs the context to be the Preferences activity.
	 */
	@Override
	public final void onClick()
	{
		((Preferences)getContext()).getFragment().showDialog(getKey());
	}

	public void update(String value, String desc)
	{
		setText(value);
		setSummary(desc);
	}
}
