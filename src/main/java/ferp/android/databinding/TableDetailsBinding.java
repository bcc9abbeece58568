/*
 * Gives typed access to the table_details layout, whose root is a TableLayout holding ten
 * EnhancedTextView fields, a LinearLayout and three player entries. inflate creates the tree and
 * bind resolves every child by ID, failing with a named NullPointerException on the first one that
 * is missing. The three player entries are rows of the table_details_player layout, each bound by
 * TableDetailsPlayerBinding.bind on the view found under its own ID, so each row's name, rating
 * and reliability views are reached through tableDetailsPlayer0, 1 or 2. The constructor only
 * stores what bind found, and all fields are final.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.views.EnhancedTextView;

public final class TableDetailsBinding {
@NonNull
private final TableLayout rootView;

@NonNull
public final EnhancedTextView tableDetailsAdditional;

@NonNull
public final EnhancedTextView tableDetailsAllPass;

/**
 * The three player bindings are separate objects over separate subtrees, so
 * tableDetailsPlayer0.tableDetailsPlayerName and tableDetailsPlayer2.tableDetailsPlayerName are
 * different views although they share an ID.
 */
@NonNull
public final TableDetailsPlayerBinding tableDetailsPlayer0;

@NonNull
public final TableDetailsPlayerBinding tableDetailsPlayer1;

@NonNull
public final TableDetailsPlayerBinding tableDetailsPlayer2;

@NonNull
public final EnhancedTextView tableDetailsTable;

@NonNull
public final EnhancedTextView tableDetailsWhist;

/**
 * Typed as LinearLayout, so the view with this ID must be one, or one of its subclasses, or bind
 * throws ClassCastException.
 */
@NonNull
public final LinearLayout tablePlayerList;

@NonNull
public final EnhancedTextView tableSectionAdditional;

@NonNull
public final EnhancedTextView tableSectionAllPass;

@NonNull
public final EnhancedTextView tableSectionPlayersInQueue;

@NonNull
public final EnhancedTextView tableSectionPlayersInQueueValue;

@NonNull
public final EnhancedTextView tableSectionTable;

@NonNull
public final EnhancedTextView tableSectionWhist;

/**
 * Parameter order must match the call at the end of bind: positional arguments of the same type,
 * such as the ten EnhancedTextView ones, would be swapped silently if the order changed.
 */
public TableDetailsBinding(TableLayout rootView,
    EnhancedTextView tableDetailsAdditional, EnhancedTextView tableDetailsAllPass,
    TableDetailsPlayerBinding tableDetailsPlayer0,
    TableDetailsPlayerBinding tableDetailsPlayer1,
    TableDetailsPlayerBinding tableDetailsPlayer2,
    EnhancedTextView tableDetailsTable, EnhancedTextView tableDetailsWhist,
    LinearLayout tablePlayerList, EnhancedTextView tableSectionAdditional,
    EnhancedTextView tableSectionAllPass,
    EnhancedTextView tableSectionPlayersInQueue,
    EnhancedTextView tableSectionPlayersInQueueValue,
    EnhancedTextView tableSectionTable, EnhancedTextView tableSectionWhist) {
  this.rootView = rootView;
  this.tableDetailsAdditional = tableDetailsAdditional;
  this.tableDetailsAllPass = tableDetailsAllPass;
  this.tableDetailsPlayer0 = tableDetailsPlayer0;
  this.tableDetailsPlayer1 = tableDetailsPlayer1;
  this.tableDetailsPlayer2 = tableDetailsPlayer2;
  this.tableDetailsTable = tableDetailsTable;
  this.tableDetailsWhist = tableDetailsWhist;
  this.tablePlayerList = tablePlayerList;
  this.tableSectionAdditional = tableSectionAdditional;
  this.tableSectionAllPass = tableSectionAllPass;
  this.tableSectionPlayersInQueue = tableSectionPlayersInQueue;
  this.tableSectionPlayersInQueueValue = tableSectionPlayersInQueueValue;
  this.tableSectionTable = tableSectionTable;
  this.tableSectionWhist = tableSectionWhist;
}

@NonNull
public View getRoot() {
  // Gives the root widened to View; getRoot_2 returns it as a TableLayout.
  return getRoot_2();
}

@NonNull
public TableLayout getRoot_2() {
  return rootView;
}

@NonNull
public static TableDetailsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static TableDetailsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing the parent with attach set to false gives the inflated root the parent's layout
  // parameters without adding it. The check below adds it only on request, and then parent must
  // not be null.
  View root = inflater.inflate(R.layout.table_details, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static TableDetailsBinding bind(@NonNull View rootView) {
  // Set before every lookup so that, after a break, it still holds the ID that failed. For
  // example, if table_details_whist is absent, all earlier lookups have succeeded, id equals
  // R.id.table_details_whist, and the message ends with id/table_details_whist.
  int id;
  missingId: {
    id = R.id.table_details_additional;
    EnhancedTextView tableDetailsAdditional = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsAdditional == null) {
      break missingId;
    }

    id = R.id.table_details_all_pass;
    EnhancedTextView tableDetailsAllPass = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsAllPass == null) {
      break missingId;
    }

    id = R.id.table_details_player_0;
    View tableDetailsPlayer0 = ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsPlayer0 == null) {
      break missingId;
    }
    // TableDetailsPlayerBinding.bind may throw on its own, naming a missing player child such as
    // table_details_player_rating, before the remaining table views are looked up.
    TableDetailsPlayerBinding binding__tableDetailsPlayer0 = TableDetailsPlayerBinding.bind(tableDetailsPlayer0);

    id = R.id.table_details_player_1;
    View tableDetailsPlayer1 = ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsPlayer1 == null) {
      break missingId;
    }
    TableDetailsPlayerBinding binding__tableDetailsPlayer1 = TableDetailsPlayerBinding.bind(tableDetailsPlayer1);

    id = R.id.table_details_player_2;
    View tableDetailsPlayer2 = ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsPlayer2 == null) {
      break missingId;
    }
    TableDetailsPlayerBinding binding__tableDetailsPlayer2 = TableDetailsPlayerBinding.bind(tableDetailsPlayer2);

    id = R.id.table_details_table;
    EnhancedTextView tableDetailsTable = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsTable == null) {
      break missingId;
    }

    id = R.id.table_details_whist;
    EnhancedTextView tableDetailsWhist = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableDetailsWhist == null) {
      break missingId;
    }

    // The only lookup cast to LinearLayout; all other plain children here are cast to
    // EnhancedTextView, so a TextView of another class at one of those IDs throws
    // ClassCastException.
    id = R.id.table_player_list;
    LinearLayout tablePlayerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (tablePlayerList == null) {
      break missingId;
    }

    id = R.id.table_section_additional;
    EnhancedTextView tableSectionAdditional = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableSectionAdditional == null) {
      break missingId;
    }

    id = R.id.table_section_all_pass;
    EnhancedTextView tableSectionAllPass = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableSectionAllPass == null) {
      break missingId;
    }

    id = R.id.table_section_players_in_queue;
    EnhancedTextView tableSectionPlayersInQueue = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableSectionPlayersInQueue == null) {
      break missingId;
    }

    id = R.id.table_section_players_in_queue_value;
    EnhancedTextView tableSectionPlayersInQueueValue = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableSectionPlayersInQueueValue == null) {
      break missingId;
    }

    id = R.id.table_section_table;
    EnhancedTextView tableSectionTable = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableSectionTable == null) {
      break missingId;
    }

    id = R.id.table_section_whist;
    EnhancedTextView tableSectionWhist = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
    if (tableSectionWhist == null) {
      break missingId;
    }

    // Reached only after all fourteen lookups succeed, so no field of the new binding is null; the
    // root must be a TableLayout for this cast.
    return new TableDetailsBinding((TableLayout) rootView, tableDetailsAdditional,
        tableDetailsAllPass, binding__tableDetailsPlayer0, binding__tableDetailsPlayer1,
        binding__tableDetailsPlayer2, tableDetailsTable, tableDetailsWhist, tablePlayerList,
        tableSectionAdditional, tableSectionAllPass, tableSectionPlayersInQueue,
        tableSectionPlayersInQueueValue, tableSectionTable, tableSectionWhist);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
