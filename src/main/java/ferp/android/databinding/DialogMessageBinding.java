/*
 * Wraps a dialog_message layout: a LinearLayout root with two TextViews, dlgMessageText and
 * dlgMessageTimer. inflate builds the view tree, and bind checks both views by id, text first,
 * before returning the binding. A missing view raises a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgMessageText;

  @NonNull
  public final TextView dlgMessageTimer;

  public DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgMessageText,
      @NonNull TextView dlgMessageTimer) {
    this.rootView = rootView;
    this.dlgMessageText = dlgMessageText;
    this.dlgMessageTimer = dlgMessageTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets this layout's root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dlg_message_text;
      TextView dlgMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgMessageText == null) {
        break missingId;
      }

      // Reached only after the text view is found, so a layout missing both views reports
      // dlg_message_text.
      id = R.id.dlg_message_timer;
      TextView dlgMessageTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgMessageTimer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogMessageBinding((LinearLayout) rootView, dlgMessageText, dlgMessageTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
