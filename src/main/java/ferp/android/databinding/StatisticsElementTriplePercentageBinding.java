/*
 * Binds the statistics_element_triple_percentage layout, whose LinearLayout root holds a title, a
 * folding button and four sub-layouts. Three of them, android left, android right and human, are
 * wrapped by StatisticsElementTripleItemPercentageBinding and one by StatisticsElementNoteBinding.
 * bind finds each sub-layout's root by ID and runs that class's own bind on it, so a single call
 * checks the whole nested tree. The result exposes the child bindings as fields, so callers reach
 * views such as statisticsHuman.statisticsItemTotal0 through them.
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

public final class StatisticsElementTriplePercentageBinding {
@NonNull
private final LinearLayout rootView;

/**
 * Each of these three bindings wraps its own subtree, so the child views with matching IDs in the
 * left, right and human rows stay apart.
 */
@NonNull
public final StatisticsElementTripleItemPercentageBinding statisticsAndroidLeft;

@NonNull
public final StatisticsElementTripleItemPercentageBinding statisticsAndroidRight;

@NonNull
public final TextView statisticsButtonFolding;

@NonNull
public final StatisticsElementNoteBinding statisticsElementNote;

@NonNull
public final StatisticsElementTripleItemPercentageBinding statisticsHuman;

@NonNull
public final TextView statisticsTitle;

/**
 * Only assigns fields; the nested bindings are expected to have been built by their own bind
 * methods first.
 */
public StatisticsElementTriplePercentageBinding(LinearLayout rootView,
    StatisticsElementTripleItemPercentageBinding statisticsAndroidLeft,
    StatisticsElementTripleItemPercentageBinding statisticsAndroidRight,
    TextView statisticsButtonFolding,
    StatisticsElementNoteBinding statisticsElementNote,
    StatisticsElementTripleItemPercentageBinding statisticsHuman,
    TextView statisticsTitle) {
  this.rootView = rootView;
  this.statisticsAndroidLeft = statisticsAndroidLeft;
  this.statisticsAndroidRight = statisticsAndroidRight;
  this.statisticsButtonFolding = statisticsButtonFolding;
  this.statisticsElementNote = statisticsElementNote;
  this.statisticsHuman = statisticsHuman;
  this.statisticsTitle = statisticsTitle;
}

@NonNull
public View getRoot() {
  // Returns the same root as getRoot_2, widened to View.
  return getRoot_2();
}

@NonNull
public LinearLayout getRoot_2() {
  return rootView;
}

@NonNull
public static StatisticsElementTriplePercentageBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static StatisticsElementTriplePercentageBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is used for layout parameters only; the view is added to it below, and only when
  // attachToParent is true, which then requires parent to be non-null.
  View root = inflater.inflate(R.layout.statistics_element_triple_percentage, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static StatisticsElementTriplePercentageBinding bind(@NonNull View rootView) {
  // Keeps the ID of the current lookup so a missing child can be named after the labeled block
  // ends.
  int id;
  missingId: {
    id = R.id.statistics_android_left;
    View statisticsAndroidLeft = ViewBindings.findChildViewById(rootView, id);
    if (statisticsAndroidLeft == null) {
      break missingId;
    }
    // A nested bind runs before the next outer lookup and throws its own exception naming its own
    // missing child, so a gap inside the left row is reported before anything about the right row
    // is checked.
    StatisticsElementTripleItemPercentageBinding binding__statisticsAndroidLeft = StatisticsElementTripleItemPercentageBinding.bind(statisticsAndroidLeft);

    id = R.id.statistics_android_right;
    View statisticsAndroidRight = ViewBindings.findChildViewById(rootView, id);
    if (statisticsAndroidRight == null) {
      break missingId;
    }
    StatisticsElementTripleItemPercentageBinding binding__statisticsAndroidRight = StatisticsElementTripleItemPercentageBinding.bind(statisticsAndroidRight);

    id = R.id.statistics_button_folding;
    TextView statisticsButtonFolding = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsButtonFolding == null) {
      break missingId;
    }

    id = R.id.statistics_element_note;
    View statisticsElementNote = ViewBindings.findChildViewById(rootView, id);
    if (statisticsElementNote == null) {
      break missingId;
    }
    // The note view is checked and bound here just like the rows, so a layout without it fails in
    // bind instead of later on field access.
    StatisticsElementNoteBinding binding__statisticsElementNote = StatisticsElementNoteBinding.bind(statisticsElementNote);

    id = R.id.statistics_human;
    View statisticsHuman = ViewBindings.findChildViewById(rootView, id);
    if (statisticsHuman == null) {
      break missingId;
    }
    StatisticsElementTripleItemPercentageBinding binding__statisticsHuman = StatisticsElementTripleItemPercentageBinding.bind(statisticsHuman);

    id = R.id.statistics_title;
    TextView statisticsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsTitle == null) {
      break missingId;
    }

    // Reached only when all six lookups succeeded; the cast requires the root to be a
    // LinearLayout.
    return new StatisticsElementTriplePercentageBinding((LinearLayout) rootView,
        binding__statisticsAndroidLeft, binding__statisticsAndroidRight, statisticsButtonFolding,
        binding__statisticsElementNote, binding__statisticsHuman, statisticsTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
