/*
 * Gives typed access to the dialog_poll layout: a ViewFlipper and two included step views. Each
 * step is wrapped in its own DialogElementListViewBodyBinding, so its inner views are reached
 * through that nested object. inflate creates the tree and passes its root to bind, which looks up
 * the children by ID and builds this binding only when all three were found.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogPollBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper dlgPollFlipper;

  /**
   * Nested binding for the view with ID dlg_poll_step_0; its bind runs while this binding is being
   * built, so a problem inside the included view surfaces during this class's bind.
   */
  @NonNull
  public final DialogElementListViewBodyBinding dlgPollStep0;

  @NonNull
  public final DialogElementListViewBodyBinding dlgPollStep1;

  public DialogPollBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper dlgPollFlipper,
      @NonNull DialogElementListViewBodyBinding dlgPollStep0,
      @NonNull DialogElementListViewBodyBinding dlgPollStep1) {
    this.rootView = rootView;
    this.dlgPollFlipper = dlgPollFlipper;
    this.dlgPollStep0 = dlgPollStep0;
    this.dlgPollStep1 = dlgPollStep1;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static DialogPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPollBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.dlg_poll_flipper;
      ViewFlipper dlgPollFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (dlgPollFlipper == null) {
        break missingId;
      }

      id = R.id.dlg_poll_step_0;
      View dlgPollStep0 = ViewBindings.findChildViewById(rootView, id);
      if (dlgPollStep0 == null) {
        break missingId;
      }
      // The nested bind runs at once, before step 1 is looked up, so any exception from it
      // propagates from here and the later lookups never happen.
      DialogElementListViewBodyBinding binding_dlgPollStep0 = DialogElementListViewBodyBinding.bind(dlgPollStep0);

      id = R.id.dlg_poll_step_1;
      View dlgPollStep1 = ViewBindings.findChildViewById(rootView, id);
      if (dlgPollStep1 == null) {
        break missingId;
      }
      DialogElementListViewBodyBinding binding_dlgPollStep1 = DialogElementListViewBodyBinding.bind(dlgPollStep1);

      // Only the nested bindings are stored as fields; the raw step views found above are not
      // kept.
      return new DialogPollBinding((LinearLayout) rootView, dlgPollFlipper, binding_dlgPollStep0,
          binding_dlgPollStep1);
    }
    // id holds whichever of the three IDs was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
