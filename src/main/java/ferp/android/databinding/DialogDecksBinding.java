/*
 * Binds the decks dialog, whose only required child is an included list-view body that gets its
 * own nested binding. inflate inflates the dialog layout and delegates to bind. bind finds the
 * body view by ID and hands it to DialogElementListViewBodyBinding.bind, so the list and text
 * views are reached through dlgElementListViewBody rather than through fields here.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogDecksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogElementListViewBodyBinding dlgElementListViewBody;

  public DialogDecksBinding(@NonNull LinearLayout rootView,
      @NonNull DialogElementListViewBodyBinding dlgElementListViewBody) {
    this.rootView = rootView;
    this.dlgElementListViewBody = dlgElementListViewBody;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_decks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecksBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dlg_element_list_view_body;
      // Looked up as a plain View because it is turned into a binding right after.
      View dlgElementListViewBody = ViewBindings.findChildViewById(rootView, id);
      if (dlgElementListViewBody == null) {
        break missingId;
      }
      // The inner bind checks the body's own children; if one is missing it throws from there with
      // that child's ID, not this one.
      DialogElementListViewBodyBinding binding_dlgElementListViewBody = DialogElementListViewBodyBinding.bind(dlgElementListViewBody);

      return new DialogDecksBinding((LinearLayout) rootView, binding_dlgElementListViewBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
