/*
 * Holds typed references to the eight children of the create-table dialog layout: six TextViews, a
 * SeekBar and an ImageView, under a LinearLayout root. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or call bind on a view tree they
 * already have. bind looks up each child by ID in a fixed order and constructs the binding only
 * once all eight are found, so a binding built by bind never holds a null field. getRoot returns
 * the top LinearLayout so it can be placed in a dialog or parent.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogCreateTableBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgCreateTableCurrentValueUnits;

  @NonNull
  public final TextView dlgCreateTableMaximumValue;

  @NonNull
  public final TextView dlgCreateTableMinimumValue;

  @NonNull
  public final TextView dlgCreateTableMoveTimeout;

  @NonNull
  public final TextView dlgCreateTableMoveTimeoutValue;

  @NonNull
  public final TextView dlgCreateTableNote;

  @NonNull
  public final SeekBar dlgCreateTableSeekBar;

  @NonNull
  public final ImageView dlgElementFooterDelimiter;

  /**
   * Only assigns the fields. bind is the path that checks each view exists before calling this, so
   * direct callers must pass non-null views themselves.
   */
  public DialogCreateTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dlgCreateTableCurrentValueUnits,
      @NonNull TextView dlgCreateTableMaximumValue, @NonNull TextView dlgCreateTableMinimumValue,
      @NonNull TextView dlgCreateTableMoveTimeout,
      @NonNull TextView dlgCreateTableMoveTimeoutValue, @NonNull TextView dlgCreateTableNote,
      @NonNull SeekBar dlgCreateTableSeekBar, @NonNull ImageView dlgElementFooterDelimiter) {
    this.rootView = rootView;
    this.dlgCreateTableCurrentValueUnits = dlgCreateTableCurrentValueUnits;
    this.dlgCreateTableMaximumValue = dlgCreateTableMaximumValue;
    this.dlgCreateTableMinimumValue = dlgCreateTableMinimumValue;
    this.dlgCreateTableMoveTimeout = dlgCreateTableMoveTimeout;
    this.dlgCreateTableMoveTimeoutValue = dlgCreateTableMoveTimeoutValue;
    this.dlgCreateTableNote = dlgCreateTableNote;
    this.dlgCreateTableSeekBar = dlgCreateTableSeekBar;
    this.dlgElementFooterDelimiter = dlgElementFooterDelimiter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout parameters from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout parameters from it, but attachToRoot is
    // always false here; attaching is done by the explicit addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogCreateTableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    // id is assigned before each lookup, so after a break it names exactly the view that was
    // missing. For example, if only the seek bar is absent, the first six lookups succeed, id
    // equals R.id.dlg_create_table_seek_bar, and the message names that resource.
    missingId: {
      id = R.id.dlg_create_table_current_value_units;
      TextView dlgCreateTableCurrentValueUnits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgCreateTableCurrentValueUnits == null) {
        break missingId;
      }

      id = R.id.dlg_create_table_maximum_value;
      TextView dlgCreateTableMaximumValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgCreateTableMaximumValue == null) {
        break missingId;
      }

      id = R.id.dlg_create_table_minimum_value;
      TextView dlgCreateTableMinimumValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgCreateTableMinimumValue == null) {
        break missingId;
      }

      id = R.id.dlg_create_table_move_timeout;
      TextView dlgCreateTableMoveTimeout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgCreateTableMoveTimeout == null) {
        break missingId;
      }

      id = R.id.dlg_create_table_move_timeout_value;
      TextView dlgCreateTableMoveTimeoutValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgCreateTableMoveTimeoutValue == null) {
        break missingId;
      }

      id = R.id.dlg_create_table_note;
      TextView dlgCreateTableNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgCreateTableNote == null) {
        break missingId;
      }

      id = R.id.dlg_create_table_seek_bar;
      SeekBar dlgCreateTableSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (dlgCreateTableSeekBar == null) {
        break missingId;
      }

      id = R.id.dlg_element_footer_delimiter;
      ImageView dlgElementFooterDelimiter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterDelimiter == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast of rootView to LinearLayout throws
      // ClassCastException if bind is given a root of another type.
      return new DialogCreateTableBinding((LinearLayout) rootView, dlgCreateTableCurrentValueUnits,
          dlgCreateTableMaximumValue, dlgCreateTableMinimumValue, dlgCreateTableMoveTimeout,
          dlgCreateTableMoveTimeoutValue, dlgCreateTableNote, dlgCreateTableSeekBar,
          dlgElementFooterDelimiter);
    }
    // Turns the numeric ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
