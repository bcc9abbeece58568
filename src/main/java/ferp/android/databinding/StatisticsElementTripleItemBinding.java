/*
 * Wraps the statistics_element_triple_item layout so callers get typed references to its
 * LinearLayout root and four child views instead of calling findViewById themselves. inflate
 * builds the view tree and hands it to bind, which looks up each child by ID in a fixed order and
 * only then calls the constructor. The fields are final and set once, so a binding always points
 * at the views it was built from.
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

public final class StatisticsElementTripleItemBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView statisticsItemCurrent;

@NonNull
public final TextView statisticsItemTotal;

@NonNull
public final View statisticsPlayerIcon;

@NonNull
public final TextView statisticsValueDelimiter;

/**
 * Does no checks of its own; going through bind is what guarantees that no argument is null.
 */
public StatisticsElementTripleItemBinding(LinearLayout rootView, TextView statisticsItemCurrent, TextView statisticsItemTotal, View statisticsPlayerIcon, TextView statisticsValueDelimiter) {
  this.rootView = rootView;
  this.statisticsItemCurrent = statisticsItemCurrent;
  this.statisticsItemTotal = statisticsItemTotal;
  this.statisticsPlayerIcon = statisticsPlayerIcon;
  this.statisticsValueDelimiter = statisticsValueDelimiter;
}

@NonNull
public View getRoot() {
  // Returns the same object as getRoot_2, typed only as View.
  return getRoot_2();
}

@NonNull
public LinearLayout getRoot_2() {
  return rootView;
}

@NonNull
public static StatisticsElementTripleItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static StatisticsElementTripleItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only so the inflater can size the new root for it; attachment happens
  // below and only when attachToParent is true, in which case parent must not be null.
  View root = inflater.inflate(R.layout.statistics_element_triple_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static StatisticsElementTripleItemBinding bind(@NonNull View rootView) {
  // Each step stores its ID here before the lookup, so a break leaves id naming the first missing
  // child, which the code after the block turns into the exception message.
  int id;
  missingId: {
    id = R.id.statistics_item_current;
    TextView statisticsItemCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemCurrent == null) {
      break missingId;
    }

    id = R.id.statistics_item_total;
    TextView statisticsItemTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsItemTotal == null) {
      break missingId;
    }

    id = R.id.statistics_player_icon;
    // The icon is kept as a plain View, so any view type with this ID is accepted.
    View statisticsPlayerIcon = ViewBindings.findChildViewById(rootView, id);
    if (statisticsPlayerIcon == null) {
      break missingId;
    }

    id = R.id.statistics_value_delimiter;
    TextView statisticsValueDelimiter = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (statisticsValueDelimiter == null) {
      break missingId;
    }

    // Throws ClassCastException if the root is not a LinearLayout, as the casts above do for
    // children of another type.
    return new StatisticsElementTripleItemBinding((LinearLayout) rootView, statisticsItemCurrent,
        statisticsItemTotal, statisticsPlayerIcon, statisticsValueDelimiter);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
