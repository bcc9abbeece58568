/*
 * Wraps an inflated dialog_filter_slider_item layout, a LinearLayout holding four TextViews and a
 * SeekBar, and exposes each view as a field. Either inflate overload turns the layout resource
 * into views and hands the root to bind. bind looks up the five children by id in a fixed order
 * and builds the instance only once all of them are found. A missing child ends bind with a
 * NullPointerException naming its resource, so bind cannot return an instance with a null field.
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
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class DialogFilterSliderItemBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to LinearLayout, so a layout whose top element
   * is another type fails there with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgFilterSliderItemCurrentText;

  @NonNull
  public final TextView dlgFilterSliderItemCurrentValue;

  @NonNull
  public final TextView dlgFilterSliderItemMaximumValue;

  @NonNull
  public final TextView dlgFilterSliderItemMinimumValue;

  @NonNull
  public final SeekBar dlgFilterSliderSeekBar;

  /**
   * Stores the references as given without checking them. bind is the path that guarantees each
   * one is present.
   */
  public DialogFilterSliderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dlgFilterSliderItemCurrentText,
      @NonNull TextView dlgFilterSliderItemCurrentValue,
      @NonNull TextView dlgFilterSliderItemMaximumValue,
      @NonNull TextView dlgFilterSliderItemMinimumValue,
      @NonNull SeekBar dlgFilterSliderSeekBar) {
    this.rootView = rootView;
    this.dlgFilterSliderItemCurrentText = dlgFilterSliderItemCurrentText;
    this.dlgFilterSliderItemCurrentValue = dlgFilterSliderItemCurrentValue;
    this.dlgFilterSliderItemMaximumValue = dlgFilterSliderItemMaximumValue;
    this.dlgFilterSliderItemMinimumValue = dlgFilterSliderItemMinimumValue;
    this.dlgFilterSliderSeekBar = dlgFilterSliderSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the layout's own root rather than the parent, which is what bind
    // must receive. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_filter_slider_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterSliderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was not found. For example, if the current-value view is absent, id holds
      // R.id.dlg_filter_slider_item_current_value and the message names that resource.
      id = R.id.dlg_filter_slider_item_current_text;
      TextView dlgFilterSliderItemCurrentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgFilterSliderItemCurrentText == null) {
        break missingId;
      }

      id = R.id.dlg_filter_slider_item_current_value;
      TextView dlgFilterSliderItemCurrentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgFilterSliderItemCurrentValue == null) {
        break missingId;
      }

      id = R.id.dlg_filter_slider_item_maximum_value;
      TextView dlgFilterSliderItemMaximumValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgFilterSliderItemMaximumValue == null) {
        break missingId;
      }

      id = R.id.dlg_filter_slider_item_minimum_value;
      TextView dlgFilterSliderItemMinimumValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgFilterSliderItemMinimumValue == null) {
        break missingId;
      }

      id = R.id.dlg_filter_slider_seek_bar;
      SeekBar dlgFilterSliderSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (dlgFilterSliderSeekBar == null) {
        break missingId;
      }

      return new DialogFilterSliderItemBinding((LinearLayout) rootView,
          dlgFilterSliderItemCurrentText, dlgFilterSliderItemCurrentValue,
          dlgFilterSliderItemMaximumValue, dlgFilterSliderItemMinimumValue, dlgFilterSliderSeekBar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
