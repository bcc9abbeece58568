/*
 * Binds the text-entry dialog layout, a LinearLayout holding one EditText that callers reach
 * through dlgEditText. Both inflate overloads end in bind. If the EditText is absent, bind throws
 * with its resource name.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogEditTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dlgEditText;

  public DialogEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText dlgEditText) {
    this.rootView = rootView;
    this.dlgEditText = dlgEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added at most once, by the addView call below and
    // only when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dlg_edit_text;
      EditText dlgEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dlgEditText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException.
      return new DialogEditTextBinding((LinearLayout) rootView, dlgEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
