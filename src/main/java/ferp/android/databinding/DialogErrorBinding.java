/*
 * Binds the error dialog layout, a LinearLayout with one TextView. Both inflate overloads inflate
 * without attaching and finish in bind. bind also works on a view tree the caller already
 * inflated.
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

public final class DialogErrorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgErrorText;

  public DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgErrorText) {
    this.rootView = rootView;
    this.dlgErrorText = dlgErrorText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    // When attachToParent is true the parent must be non-null. bind runs after the add, so a
    // missing text view throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dlg_error_text;
      TextView dlgErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgErrorText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogErrorBinding((LinearLayout) rootView, dlgErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
