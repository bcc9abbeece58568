/*
 * Binds a footer row holding two buttons, a No and a Yes button, under a LinearLayout root.
 * Callers inflate it detached or into a parent. bind then checks both buttons by ID, No first, and
 * returns a binding only when both exist.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogElementFooterTwoButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dlgElementFooterButtonNo;

  @NonNull
  public final AppCompatButton dlgElementFooterButtonYes;

  public DialogElementFooterTwoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dlgElementFooterButtonNo,
      @NonNull AppCompatButton dlgElementFooterButtonYes) {
    this.rootView = rootView;
    this.dlgElementFooterButtonNo = dlgElementFooterButtonNo;
    this.dlgElementFooterButtonYes = dlgElementFooterButtonYes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElementFooterTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElementFooterTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens in the explicit addView
    // step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_element_footer_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElementFooterTwoButtonsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Order decides which ID the error names. With both buttons absent, id still holds the No
      // button's ID when the break happens, so only that one is reported.
      id = R.id.dlg_element_footer_button_no;
      AppCompatButton dlgElementFooterButtonNo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterButtonNo == null) {
        break missingId;
      }

      id = R.id.dlg_element_footer_button_yes;
      AppCompatButton dlgElementFooterButtonYes = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterButtonYes == null) {
        break missingId;
      }

      // Both buttons were cast to AppCompatButton, so the layout's views must be that class or a
      // subclass.
      return new DialogElementFooterTwoButtonsBinding((LinearLayout) rootView,
          dlgElementFooterButtonNo, dlgElementFooterButtonYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
