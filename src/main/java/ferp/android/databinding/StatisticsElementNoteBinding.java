/*
 * Binds the note layout, a LinearLayout root holding one TextView with id statistics_note. inflate
 * builds that layout and hands its root to bind, which looks up the text view and throws a
 * NullPointerException naming statistics_note if it is absent. The single and triple statistic
 * rows call bind here for their embedded note.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class StatisticsElementNoteBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView statisticsNote;

    public StatisticsElementNoteBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final TextView statisticsNote)
    {
        this.rootView = rootView;
        this.statisticsNote = statisticsNote;
    }

    @NonNull
    public View getRoot()
    {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout()
    {
        return rootView;
    }

    @NonNull
    public static StatisticsElementNoteBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsElementNoteBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Inflates unattached so bind receives the LinearLayout root rather than the parent, then
        // attaches by hand; a null parent with attachToParent true fails at addView.
        final View root = inflater.inflate(R.layout.statistics_element_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticsElementNoteBinding bind(@NonNull final View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.statistics_note;
            final TextView statisticsNote = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsNote == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new StatisticsElementNoteBinding((LinearLayout) rootView,
                statisticsNote);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
