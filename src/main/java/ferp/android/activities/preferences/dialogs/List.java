/*
 * List preference that fills its summary from a string array: either the chosen entry of an
 * enum-backed list, or a prefix followed by the names of the set flags. A third setup puts a fixed
 * description in the summary, disables the row and turns on red summary text, which each bind
 * reapplies once the Summary holder exists. Clicks go to the Preferences fragment's showDialog by
 * key.
 */
package ferp.android.activities.preferences.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.preferences.PreferencesFragment;

import java.util.ArrayList;

public class List extends ListPreference
{
	public static final class Summary
	{
		public TextView text;
	}

	/**
	 * Null until the description setup runs; its presence is what makes bound rows paint the
	 * summary red.
	 */
	private Summary summary;

	public List(Context context)
	{
		this(context, null);
	}

	public List(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * The selected entry value must equal a constant name of e, or Enum.valueOf throws
	 * IllegalArgumentException.
	 */
	public <E extends Enum<E>> E update(int entriesId, int index, Class<E> e)
	{
		setEntries(entriesId);
		setValueIndex(index);
		setSummary(getContext().getResources().getStringArray(entriesId)[index]);
		return Enum.valueOf(e, getValue());
	}

	public ArrayList<String> entriesToList()
	{
		CharSequence []a = getEntries();
		ArrayList<String> list = new ArrayList<>(a.length);
		for (CharSequence cs : a) list.add(cs.toString());
		return list;
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);

		PreferencesFragment.initializePreferenceStyle(holder.itemView, isEnabled());
		if (summary != null)
		{
			summary.text = (TextView) holder.itemView.findViewById(android.R.id.summary);
			summary.text.setTextColor(Color.RED);
		}
	}

	@Override
	public final void onClick()
	{
		((Preferences)getContext()).getFragment().showDialog(getKey());
	}

	public static <E extends Enum<E>> void setup(PreferencesFragment pf, String key, int entriesId, E value, Class<E> e, boolean enabled)
	{
		List preference = pf.find(List.class, key);
		// The ordinal is used as the array index, so the array order must follow the enum's
		// declaration order.
		preference.update(entriesId, value.ordinal(), e);
		preference.setEnabled(enabled);
	}

	public static void setup(PreferencesFragment pf, String key, boolean []flags, int entriesId, int prefixId, boolean enabled)
	{
		List preference = pf.find(List.class, key);
		preference.update(flags, entriesId, prefixId);
		preference.setEnabled(enabled);
	}

	public static void setup(PreferencesFragment pf, String key, String desc)
	{
		List preference = pf.find(List.class, key);
		preference.setBaseSummary(desc);
		if (preference.summary == null)
		{
			preference.summary = new Summary();
		}
		else preference.summary.text.setTextColor(Color.RED);
		preference.setEnabled(false);
	}

	public void update(boolean []flags, int entriesId, int prefixId)
	{
		Context ctx = getContext();
		Resources rsc = ctx.getResources();
		String []array = rsc.getStringArray(entriesId);

		StringBuilder sb = new StringBuilder(256);
		sb.append(rsc.getString(prefixId));

		// Example: prefix "Rules", flags {true, false, true} and entries {A, B, C} give "Rules, A,
		// C"; the array needs at least flags.length items.
		for (int i = 0; i < flags.length; ++i)
		{
			if (flags[i]) sb.append(", ").append(array[i]);
		}
		setSummary(sb);
	}

	// bypasses any subclass override of setSummary
	private void setBaseSummary(CharSequence text)
	{
		super.setSummary(text);
	}
}
