/*
 * Binds the slider dialog layout: five TextViews and one SeekBar under a LinearLayout root. Either
 * inflate overload produces the root view and passes it to bind. bind looks the six views up in a
 * fixed order and builds the binding only when all are present; otherwise it throws, naming the
 * first missing ID.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogSliderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgSliderCurrentText;

  @NonNull
  public final TextView dlgSliderCurrentValue;

  @NonNull
  public final TextView dlgSliderCurrentValueUnits;

  @NonNull
  public final TextView dlgSliderMaximumValue;

  @NonNull
  public final TextView dlgSliderMinimumValue;

  /**
   * The only bound view that is not a TextView; bind casts the found view to SeekBar, so a view of
   * another type under this ID throws ClassCastException.
   */
  @NonNull
  public final SeekBar dlgSliderSeekBar;

  /**
   * Keeps the references exactly as passed; the constructor itself checks none of them, and bind
   * supplies only non-null views.
   */
  public DialogSliderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dlgSliderCurrentText, @NonNull TextView dlgSliderCurrentValue,
      @NonNull TextView dlgSliderCurrentValueUnits, @NonNull TextView dlgSliderMaximumValue,
      @NonNull TextView dlgSliderMinimumValue, @NonNull SeekBar dlgSliderSeekBar) {
    this.rootView = rootView;
    this.dlgSliderCurrentText = dlgSliderCurrentText;
    this.dlgSliderCurrentValue = dlgSliderCurrentValue;
    this.dlgSliderCurrentValueUnits = dlgSliderCurrentValueUnits;
    this.dlgSliderMaximumValue = dlgSliderMaximumValue;
    this.dlgSliderMinimumValue = dlgSliderMinimumValue;
    this.dlgSliderSeekBar = dlgSliderSeekBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root gets no parent-derived
    // layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the dialog root itself, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_slider, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSliderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.dlg_slider_current_text;
      // Each lookup searches the root's descendants by ID; the checks run in the declared order,
      // so an earlier absent view hides any later ones.
      TextView dlgSliderCurrentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgSliderCurrentText == null) {
        break missingId;
      }

      id = R.id.dlg_slider_current_value;
      TextView dlgSliderCurrentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgSliderCurrentValue == null) {
        break missingId;
      }

      id = R.id.dlg_slider_current_value_units;
      TextView dlgSliderCurrentValueUnits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgSliderCurrentValueUnits == null) {
        break missingId;
      }

      id = R.id.dlg_slider_maximum_value;
      TextView dlgSliderMaximumValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgSliderMaximumValue == null) {
        break missingId;
      }

      id = R.id.dlg_slider_minimum_value;
      TextView dlgSliderMinimumValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgSliderMinimumValue == null) {
        break missingId;
      }

      id = R.id.dlg_slider_seek_bar;
      // Assigning id before the search is what lets the error path name this view if the result is
      // null.
      SeekBar dlgSliderSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (dlgSliderSeekBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all six lookups succeed, so a wrong root type
      // surfaces only once every child is found.
      return new DialogSliderBinding((LinearLayout) rootView, dlgSliderCurrentText,
          dlgSliderCurrentValue, dlgSliderCurrentValueUnits, dlgSliderMaximumValue,
          dlgSliderMinimumValue, dlgSliderSeekBar);
    }
    // Example: if both dlg_slider_maximum_value and dlg_slider_seek_bar are absent, the message
    // names only dlg_slider_maximum_value, because the block is left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
