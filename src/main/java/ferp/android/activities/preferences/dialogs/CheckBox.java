/*
 * Check-box preference whose row is restyled for its enabled state on each bind. The static setup
 * finds it by key in the fragment, sets its checked and enabled state, and sends its changes to
 * the hosting activity.
 */
package ferp.android.activities.preferences.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.preferences.PreferencesFragment;

public class CheckBox extends CheckBoxPreference
{
	public CheckBox(Context context)
	{
		this(context, null);
	}

	public CheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);

		PreferencesFragment.initializePreferenceStyle(holder.itemView, isEnabled());
	}

	public static CheckBox setup(PreferencesFragment pf, String key, boolean chk, boolean enabled)
	{
		CheckBox preference = pf.find(CheckBox.class, key);
		preference.setChecked(chk);
		// The cast needs the fragment's activity to be a Preferences, or it throws
		// ClassCastException.
		preference.setOnPreferenceChangeListener((Preferences) pf.requireActivity());
		preference.setEnabled(enabled);
		return preference;
	}
}
