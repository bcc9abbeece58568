/*
 * List preference for picking a deck, whose summary can show an error. setup fills the entries
 * from the deck manager, renaming the first one for display, then selects the given value. When
 * the manager reports no error the summary is plain; otherwise it shows the value and a red error
 * text, even when the value is not among the decks.
 */
package ferp.android.activities.preferences.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.preferences.PreferencesFragment;
import ferp.android.managers.DeckManager;

public class DeckList extends List
{
	public static final class Summary
	{
		public TextView tv;
		public CharSequence value;
	}

	/**
	 * Holds the summary text and the bound summary view, so text set before the row is bound is
	 * applied at bind time and later text goes straight to the view.
	 */
	private Summary summary;

	public DeckList(Context context)
	{
		this(context, null);
	}

	public DeckList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		summary = new Summary();
	}

	@Override
	public CharSequence getSummary()
	{
		return summary.value;
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);

		summary.tv = (TextView) holder.findViewById(android.R.id.summary);
		if (summary.value != null) summary.tv.setText(summary.value);
	}

	@Override
	public void setSummary(CharSequence text)
	{
		summary.value = text;
		if (summary.tv != null) summary.tv.setText(text);
	}

	public static void setup(PreferencesFragment pf, String key, String value)
	{
		DeckList preference = pf.find(DeckList.class, key);

		DeckManager dm = DeckManager.instance();
		String []decks = dm.decks();
		String []entries = new String[decks.length];
		String desc = dm.error(pf.requireContext(), value);

		// the first deck is the standard one, show its localized name
		System.arraycopy(decks, 0, entries, 0, decks.length);
		entries[0] = pf.getString(R.string.settings_deck_standard);

		preference.setEntries(entries);
		preference.setEntryValues(decks);
		// findIndexOfValue returns -1 when the value is not one of the decks; with an error, that
		// value is still stored and shown as is.
		int x = preference.findIndexOfValue(value);
		if (desc == null) preference.update(x);
		else
		{
			if (x == -1) preference.update(value, desc);
			else preference.update(x, desc);
		}
	}

	public String update(int index)
	{
		setValue(getEntryValues()[index].toString());
		setSummary(getEntries()[index]);
		return getValue();
	}

	public String update(int index, String desc)
	{
		update(getEntryValues()[index].toString(), desc);
		return getValue();
	}

	public void update(String value, String desc)
	{
		setValue(value);
		// The summary is the value, a line break, then the description colored red.
		setSummary(GUI.getColoredText(value + "<br>", "red", desc));
	}
}
