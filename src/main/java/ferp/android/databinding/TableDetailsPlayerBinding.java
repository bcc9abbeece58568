/*
 * Binds the table_details_player layout, a ConstraintLayout holding one TextView for the name and
 * two EnhancedTextView for rating and reliability. TableDetailsBinding.bind calls bind here once
 * for each of its three player rows, passing the row's root, so each instance covers a single
 * player.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.views.EnhancedTextView;

public final class TableDetailsPlayerBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tableDetailsPlayerName;

@NonNull
public final EnhancedTextView tableDetailsPlayerRating;

@NonNull
public final EnhancedTextView tableDetailsPlayerReliability;

/**
 * Only stores references; it is bind that ensures each view exists and has the right type.
 */
public TableDetailsPlayerBinding(ConstraintLayout rootView,
    TextView tableDetailsPlayerName,
    EnhancedTextView tableDetailsPlayerRating,
    EnhancedTextView tableDetailsPlayerReliability) {
  this.rootView = rootView;
  this.tableDetailsPlayerName = tableDetailsPlayerName;
  this.tableDetailsPlayerRating = tableDetailsPlayerRating;
  this.tableDetailsPlayerReliability = tableDetailsPlayerReliability;
}

@NonNull
public View getRoot() {
  // Same object as getRoot_2, but typed as View.
  return getRoot_2();
}

@NonNull
public ConstraintLayout getRoot_2() {
  return rootView;
}

@NonNull
public static TableDetailsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static TableDetailsPlayerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is used for layout parameters only; the row is attached below only when
  // attachToParent is true, which requires parent to be non-null.
  View root = inflater.inflate(R.layout.table_details_player, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static TableDetailsPlayerBinding bind(@NonNull View rootView) {
  // Tracks the ID of the current lookup, so the exception after the block names the first of the
  // three children that is missing.
  int id;
  missingId: {
    id = R.id.table_details_player_name;
    TextView tableDetailsPlayerName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsPlayerName == null) {
      break missingId;
    }

    id = R.id.table_details_player_rating;
    EnhancedTextView tableDetailsPlayerRating = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsPlayerRating == null) {
      break missingId;
    }

    id = R.id.table_details_player_reliability;
    EnhancedTextView tableDetailsPlayerReliability = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsPlayerReliability == null) {
      break missingId;
    }

    // The cast needs the row root to be a ConstraintLayout, so any view bound here, including the
    // three rows found by TableDetailsBinding, must have that type.
    return new TableDetailsPlayerBinding((ConstraintLayout) rootView, tableDetailsPlayerName,
        tableDetailsPlayerRating, tableDetailsPlayerReliability);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
