/*
 * Wraps a dialog_filter_timeout_option layout whose LinearLayout root holds two included slider
 * items, one for the maximum and one for the minimum. bind finds each included view by id and
 * passes it to DialogFilterSliderItemBinding.bind, so the result nests two fully checked slider
 * bindings. The root doubles as dlgFilterTimeoutOptionLayout, so the two LinearLayout fields refer
 * to the same view.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class DialogFilterTimeoutOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogFilterSliderItemBinding dlgFilterTimeoutMaximum;

  @NonNull
  public final DialogFilterSliderItemBinding dlgFilterTimeoutMinimum;

  /**
   * Same object as rootView, since bind sets both from the one passed view.
   */
  @NonNull
  public final LinearLayout dlgFilterTimeoutOptionLayout;

  public DialogFilterTimeoutOptionBinding(@NonNull LinearLayout rootView,
      @NonNull DialogFilterSliderItemBinding dlgFilterTimeoutMaximum,
      @NonNull DialogFilterSliderItemBinding dlgFilterTimeoutMinimum,
      @NonNull LinearLayout dlgFilterTimeoutOptionLayout) {
    this.rootView = rootView;
    this.dlgFilterTimeoutMaximum = dlgFilterTimeoutMaximum;
    this.dlgFilterTimeoutMinimum = dlgFilterTimeoutMinimum;
    this.dlgFilterTimeoutOptionLayout = dlgFilterTimeoutOptionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterTimeoutOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterTimeoutOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root. A given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_filter_timeout_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterTimeoutOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dlg_filter_timeout_maximum;
      View dlgFilterTimeoutMaximum = ViewBindings.findChildViewById(rootView, id);
      if (dlgFilterTimeoutMaximum == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a slider child is missing, so the
      // message then names the inner id, such as dlg_filter_slider_seek_bar, rather than
      // dlg_filter_timeout_maximum. The maximum is bound before the minimum is looked up, so a
      // broken maximum item is reported even when the minimum is also absent.
      DialogFilterSliderItemBinding binddlgFilterTimeoutMaximum = DialogFilterSliderItemBinding.bind(dlgFilterTimeoutMaximum);

      id = R.id.dlg_filter_timeout_minimum;
      View dlgFilterTimeoutMinimum = ViewBindings.findChildViewById(rootView, id);
      if (dlgFilterTimeoutMinimum == null) {
        break missingId;
      }
      DialogFilterSliderItemBinding binddlgFilterTimeoutMinimum = DialogFilterSliderItemBinding.bind(dlgFilterTimeoutMinimum);

      // No lookup happens here. The root itself is this view, so it cannot be missing and leaves
      // id unchanged.
      LinearLayout dlgFilterTimeoutOptionLayout = (LinearLayout) rootView;

      return new DialogFilterTimeoutOptionBinding((LinearLayout) rootView,
          binddlgFilterTimeoutMaximum, binddlgFilterTimeoutMinimum, dlgFilterTimeoutOptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
