/*
 * Wraps a dialog_list_view layout whose LinearLayout root contains one included element, bound
 * through DialogElementListViewBodyBinding. bind finds the included view by id, delegates to that
 * binding's bind, and returns a binding holding just the root and the nested binding.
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

public final class DialogListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included body. This class only exposes it and adds no views of its own.
   */
  @NonNull
  public final DialogElementListViewBodyBinding dlgElementListViewBody;

  public DialogListViewBinding(@NonNull LinearLayout rootView,
      @NonNull DialogElementListViewBodyBinding dlgElementListViewBody) {
    this.rootView = rootView;
    this.dlgElementListViewBody = dlgElementListViewBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dlg_element_list_view_body;
      View dlgElementListViewBody = ViewBindings.findChildViewById(rootView, id);
      if (dlgElementListViewBody == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged. This method itself reports only a
      // missing include, named dlg_element_list_view_body.
      DialogElementListViewBodyBinding binddlgElementListViewBody = DialogElementListViewBodyBinding.bind(dlgElementListViewBody);

      return new DialogListViewBinding((LinearLayout) rootView, binddlgElementListViewBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
