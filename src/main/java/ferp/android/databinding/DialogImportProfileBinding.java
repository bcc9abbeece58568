/*
 * Wraps a dialog_import_profile layout: a LinearLayout root with a CheckBox and an EditText.
 * inflate produces the view tree, and bind checks that both children exist before building the
 * instance. Otherwise bind throws a NullPointerException naming the first missing id, with the
 * check box looked up first.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class DialogImportProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dlgImportProfileCheckBox;

  @NonNull
  public final EditText dlgImportProfileEditText;

  public DialogImportProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dlgImportProfileCheckBox, @NonNull EditText dlgImportProfileEditText) {
    this.rootView = rootView;
    this.dlgImportProfileCheckBox = dlgImportProfileCheckBox;
    this.dlgImportProfileEditText = dlgImportProfileEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Inflation itself never attaches, so the
   * returned binding's root is this layout rather than the parent.
   */
  @NonNull
  public static DialogImportProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_import_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both children absent, only
      // dlg_import_profile_check_box appears in the error.
      id = R.id.dlg_import_profile_check_box;
      CheckBox dlgImportProfileCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (dlgImportProfileCheckBox == null) {
        break missingId;
      }

      id = R.id.dlg_import_profile_edit_text;
      EditText dlgImportProfileEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dlgImportProfileEditText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogImportProfileBinding((LinearLayout) rootView, dlgImportProfileCheckBox,
          dlgImportProfileEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
