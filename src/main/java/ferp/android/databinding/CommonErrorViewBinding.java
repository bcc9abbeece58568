/*
 * Binds the common_error_view layout to typed fields: a TableLayout root with a button, a divider
 * image and a text view. inflate builds the layout detached, optionally attaches it, then calls
 * bind. bind finds the three children by id and uses the root itself for the layout field. If any
 * child is missing, it throws NullPointerException naming the first absent id.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

@SuppressWarnings("ALL")
public final class CommonErrorViewBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button commonErrorButton;

  @NonNull
  public final ImageView commonErrorDivider;

  /**
   * This is the same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final TableLayout commonErrorLayout;

  @NonNull
  public final TextView commonErrorText;

  /**
   * This only stores the given views; nothing checks that commonErrorLayout and rootView are the
   * same view.
   */
  public CommonErrorViewBinding(@NonNull TableLayout rootView, @NonNull Button commonErrorButton,
      @NonNull ImageView commonErrorDivider, @NonNull TableLayout commonErrorLayout,
      @NonNull TextView commonErrorText) {
    this.rootView = rootView;
    this.commonErrorButton = commonErrorButton;
    this.commonErrorDivider = commonErrorDivider;
    this.commonErrorLayout = commonErrorLayout;
    this.commonErrorText = commonErrorText;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the view is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that root is the layout's top view. Attaching
    // here would return the parent and break bind's lookups.
    View root = inflater.inflate(R.layout.common_error_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run button, divider, text, and the first missing one decides which id the
      // exception reports.
      id = R.id.common_error_button;
      Button commonErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (commonErrorButton == null) {
        break missingId;
      }

      id = R.id.common_error_divider;
      ImageView commonErrorDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonErrorDivider == null) {
        break missingId;
      }

      // There is no lookup for this field, because the root doubles as the layout. id still holds
      // the divider's identifier here, but a failure can only come from the next lookup, which
      // reassigns id first.
      TableLayout commonErrorLayout = (TableLayout) rootView;

      id = R.id.common_error_text;
      TextView commonErrorText = ViewBindings.findChildViewById(rootView, id);
      if (commonErrorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a TableLayout.
      return new CommonErrorViewBinding((TableLayout) rootView, commonErrorButton, commonErrorDivider,
          commonErrorLayout, commonErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
