/*
 * Binds one three-part statistic row: a LinearLayout root with a title and a folding text view, an
 * embedded note, and three item layouts with ids statistics_human, statistics_android_left and
 * statistics_android_right. Each item layout is wrapped in a StatisticsElementTripleItemBinding.
 * inflate builds the row layout and passes its root to bind. bind finds the children in textual id
 * order, binds each nested layout right after finding it, and throws a NullPointerException naming
 * the first id it could not find. StatisticsBinding calls bind here for each of its triple rows.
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

public final class StatisticsElementTripleBinding
{
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three item fields share one binding type and differ only in the id they were found
     * under.
     */
    @NonNull
    public final StatisticsElementTripleItemBinding statisticsAndroidLeft;

    @NonNull
    public final StatisticsElementTripleItemBinding statisticsAndroidRight;

    @NonNull
    public final TextView statisticsButtonFolding;

    @NonNull
    public final StatisticsElementNoteBinding statisticsElementNote;

    @NonNull
    public final StatisticsElementTripleItemBinding statisticsHuman;

    @NonNull
    public final TextView statisticsTitle;

    public StatisticsElementTripleBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final StatisticsElementTripleItemBinding statisticsAndroidLeft,
        @NonNull final StatisticsElementTripleItemBinding statisticsAndroidRight,
        @NonNull final TextView statisticsButtonFolding,
        @NonNull final StatisticsElementNoteBinding statisticsElementNote,
        @NonNull final StatisticsElementTripleItemBinding statisticsHuman,
        @NonNull final TextView statisticsTitle)
    {
        this.rootView = rootView;
        this.statisticsAndroidLeft = statisticsAndroidLeft;
        this.statisticsAndroidRight = statisticsAndroidRight;
        this.statisticsButtonFolding = statisticsButtonFolding;
        this.statisticsElementNote = statisticsElementNote;
        this.statisticsHuman = statisticsHuman;
        this.statisticsTitle = statisticsTitle;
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
    public static StatisticsElementTripleBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsElementTripleBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Inflates unattached so bind receives this row's LinearLayout rather than the parent,
        // then adds it by hand when asked; that path needs a non-null parent.
        final View root = inflater.inflate(R.layout.statistics_element_triple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticsElementTripleBinding bind(@NonNull final View rootView)
    {
        int id;
        missingId:
        {
            // Lookup order is android_left, android_right, button_folding, element_note, human,
            // title, so with both statistics_human and statistics_title missing the message names
            // statistics_human.
            id = R.id.statistics_android_left;
            final View statisticsAndroidLeft = ViewBindings.findChildViewById(rootView, id);
            if (statisticsAndroidLeft == null) {
                break missingId;
            }
            // Each item is bound right after it is found, before the next id is looked up, so item
            // bindings are already created when a later lookup then fails.
            final StatisticsElementTripleItemBinding binding_statisticsAndroidLeft = StatisticsElementTripleItemBinding.bind(statisticsAndroidLeft);
            id = R.id.statistics_android_right;
            final View statisticsAndroidRight = ViewBindings.findChildViewById(rootView, id);
            if (statisticsAndroidRight == null) {
                break missingId;
            }
            final StatisticsElementTripleItemBinding binding_statisticsAndroidRight = StatisticsElementTripleItemBinding.bind(statisticsAndroidRight);
            id = R.id.statistics_button_folding;
            // A null result passes the TextView cast and is handled by the check; a view of
            // another type under this id throws ClassCastException instead.
            final TextView statisticsButtonFolding = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsButtonFolding == null) {
                break missingId;
            }
            id = R.id.statistics_element_note;
            final View statisticsElementNote = ViewBindings.findChildViewById(rootView, id);
            if (statisticsElementNote == null) {
                break missingId;
            }
            // A note missing its text view throws from the nested bind with statistics_note in the
            // message, not an id from this row.
            final StatisticsElementNoteBinding binding_statisticsElementNote = StatisticsElementNoteBinding.bind(statisticsElementNote);
            id = R.id.statistics_human;
            final View statisticsHuman = ViewBindings.findChildViewById(rootView, id);
            if (statisticsHuman == null) {
                break missingId;
            }
            final StatisticsElementTripleItemBinding binding_statisticsHuman = StatisticsElementTripleItemBinding.bind(statisticsHuman);
            id = R.id.statistics_title;
            final TextView statisticsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statisticsTitle == null) {
                break missingId;
            }

            // The cast happens only after all six lookups succeeded; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new StatisticsElementTripleBinding((LinearLayout) rootView,
                binding_statisticsAndroidLeft,
                binding_statisticsAndroidRight,
                statisticsButtonFolding,
                binding_statisticsElementNote,
                binding_statisticsHuman,
                statisticsTitle);
        }
        // Uses the id left from the failing step to build the message from its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
