/*
 * Binds one single-value statistic row: a LinearLayout root holding title, folding, current,
 * delimiter and total text views plus an embedded note layout. bind looks up each child by id in
 * textual order and binds the note through StatisticsElementNoteBinding as soon as it is found. It
 * throws a NullPointerException naming the first missing id. StatisticsBinding calls bind here for
 * each of its single rows, so the same ids repeat across rows; each lookup is limited to the given
 * root, which keeps every row's fields pointing at its own views.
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

public final class StatisticsElementSingleBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView statisticsButtonFolding;

    /**
     * Nested binding for the note; its TextView is reached through
     * statisticsElementNote.statisticsNote.
     */
    @NonNull
    public final StatisticsElementNoteBinding statisticsElementNote;

    @NonNull
    public final TextView statisticsTitle;

    @NonNull
    public final TextView statisticsValueCurrent;

    @NonNull
    public final TextView statisticsValueDelimiter;

    @NonNull
    public final TextView statisticsValueTotal;

    public StatisticsElementSingleBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final TextView statisticsButtonFolding,
        @NonNull final StatisticsElementNoteBinding statisticsElementNote,
        @NonNull final TextView statisticsTitle,
        @NonNull final TextView statisticsValueCurrent,
        @NonNull final TextView statisticsValueDelimiter,
        @NonNull final TextView statisticsValueTotal)
    {
        this.rootView = rootView;
        this.statisticsButtonFolding = statisticsButtonFolding;
        this.statisticsElementNote = statisticsElementNote;
        this.statisticsTitle = statisticsTitle;
        this.statisticsValueCurrent = statisticsValueCurrent;
        this.statisticsValueDelimiter = statisticsValueDelimiter;
        this.statisticsValueTotal = statisticsValueTotal;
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
    public static StatisticsElementSingleBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsElementSingleBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Unattached inflation so bind gets the row's LinearLayout rather than the parent;
        // attaching afterwards needs a non-null parent.
        final View root = inflater.inflate(R.layout.statistics_element_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticsElementSingleBinding bind(@NonNull final View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.statistics_button_folding;
            // The cast throws ClassCastException if a view with this id exists but is not a
            // TextView; a null result passes through the cast and is caught by the check below.
            final TextView statisticsButtonFolding = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsButtonFolding == null) {
                break missingId;
            }
            id = R.id.statistics_element_note;
            final View statisticsElementNote = ViewBindings.findChildViewById(rootView, id);
            if (statisticsElementNote == null) {
                break missingId;
            }
            // If the note layout lacks its text view, the exception comes from the nested bind and
            // names statistics_note, not an id of this row.
            final StatisticsElementNoteBinding binding_statisticsElementNote = StatisticsElementNoteBinding.bind(statisticsElementNote);
            id = R.id.statistics_title;
            final TextView statisticsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsTitle == null) {
                break missingId;
            }
            id = R.id.statistics_value_current;
            final TextView statisticsValueCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsValueCurrent == null) {
                break missingId;
            }
            id = R.id.statistics_value_delimiter;
            final TextView statisticsValueDelimiter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsValueDelimiter == null) {
                break missingId;
            }
            id = R.id.statistics_value_total;
            final TextView statisticsValueTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsValueTotal == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of a different type fails here only after
            // all six lookups succeeded.
            return new StatisticsElementSingleBinding((LinearLayout) rootView,
                statisticsButtonFolding,
                binding_statisticsElementNote,
                statisticsTitle,
                statisticsValueCurrent,
                statisticsValueDelimiter,
                statisticsValueTotal);
        }
        // id still holds the id from the failing step, for example statistics_value_total when
        // only the last lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
