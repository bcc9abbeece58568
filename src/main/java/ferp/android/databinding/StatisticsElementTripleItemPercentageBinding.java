/*
 * Wraps the statistics_element_triple_item_percentage layout: a LinearLayout root holding two
 * current, delimiter and total TextView groups, suffixed 0 and 1, plus a player icon. inflate
 * creates the tree and passes it to bind, which checks all seven children before building the
 * binding. The same class is bound three times by StatisticsElementTriplePercentageBinding, once
 * for each row that layout holds. Each binding only searches its own root, so the three rows can
 * reuse the same child IDs without one row picking up another's views.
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

public final class StatisticsElementTripleItemPercentageBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView statisticsItemCurrent0;

@NonNull
public final TextView statisticsItemCurrent1;

@NonNull
public final TextView statisticsItemDelimiter0;

@NonNull
public final TextView statisticsItemDelimiter1;

@NonNull
public final TextView statisticsItemTotal0;

@NonNull
public final TextView statisticsItemTotal1;

@NonNull
public final View statisticsPlayerIcon;

/**
 * Stores the arguments without validation; bind is the caller that ensures each one is present.
 */
public StatisticsElementTripleItemPercentageBinding(LinearLayout rootView,
    TextView statisticsItemCurrent0, TextView statisticsItemCurrent1,
    TextView statisticsItemDelimiter0, TextView statisticsItemDelimiter1,
    TextView statisticsItemTotal0, TextView statisticsItemTotal1,
    View statisticsPlayerIcon) {
  this.rootView = rootView;
  this.statisticsItemCurrent0 = statisticsItemCurrent0;
  this.statisticsItemCurrent1 = statisticsItemCurrent1;
  this.statisticsItemDelimiter0 = statisticsItemDelimiter0;
  this.statisticsItemDelimiter1 = statisticsItemDelimiter1;
  this.statisticsItemTotal0 = statisticsItemTotal0;
  this.statisticsItemTotal1 = statisticsItemTotal1;
  this.statisticsPlayerIcon = statisticsPlayerIcon;
}

@NonNull
public View getRoot() {
  // Gives the root as a plain View; getRoot_2 returns the same reference typed as LinearLayout.
  return getRoot_2();
}

@NonNull
public LinearLayout getRoot_2() {
  return rootView;
}

@NonNull
public static StatisticsElementTripleItemPercentageBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static StatisticsElementTripleItemPercentageBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attach set to false but with the parent still passed lets the inflater apply
  // the parent's layout parameters. Attaching is then left to the check below, which needs a
  // non-null parent when attachToParent is true.
  View root = inflater.inflate(R.layout.statistics_element_triple_item_percentage, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static StatisticsElementTripleItemPercentageBinding bind(@NonNull View rootView) {
  // Holds the ID of the child being looked up. Lookups run in field order, so if both
  // statistics_item_total_0 and statistics_player_icon were missing, the break at total_0 leaves
  // id there and the message names only that one.
  int id;
  missingId: {
    id = R.id.statistics_item_current_0;
    TextView statisticsItemCurrent0 = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemCurrent0 == null) {
      break missingId;
    }

    id = R.id.statistics_item_current_1;
    TextView statisticsItemCurrent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemCurrent1 == null) {
      break missingId;
    }

    id = R.id.statistics_item_delimiter_0;
    TextView statisticsItemDelimiter0 = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemDelimiter0 == null) {
      break missingId;
    }

    id = R.id.statistics_item_delimiter_1;
    TextView statisticsItemDelimiter1 = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemDelimiter1 == null) {
      break missingId;
    }

    id = R.id.statistics_item_total_0;
    TextView statisticsItemTotal0 = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemTotal0 == null) {
      break missingId;
    }

    id = R.id.statistics_item_total_1;
    TextView statisticsItemTotal1 = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemTotal1 == null) {
      break missingId;
    }

    id = R.id.statistics_player_icon;
    View statisticsPlayerIcon = ViewBindings.findChildViewById(rootView, id);
    if (statisticsPlayerIcon == null) {
      break missingId;
    }

    // The root cast fails with ClassCastException if the view given to bind is not a LinearLayout,
    // for example a view with the right ID but of another type.
    return new StatisticsElementTripleItemPercentageBinding((LinearLayout) rootView,
        statisticsItemCurrent0, statisticsItemCurrent1, statisticsItemDelimiter0,
        statisticsItemDelimiter1, statisticsItemTotal0, statisticsItemTotal1, statisticsPlayerIcon);
  }
  // getResourceName gives the full resource name, of the form package:id/entry, so the message
  // identifies the missing view without a numeric ID.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
