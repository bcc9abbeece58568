/*
 * Wraps a dialog_last_trick layout: a LinearLayout root holding a TextView and a LastTrickView.
 * bind takes the root as dlgLastTrickLayout, then finds the text and the LastTrickView by id. If
 * either is missing, it throws a NullPointerException naming that id; otherwise it returns the
 * filled binding.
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
import ferp.android.views.LastTrickView;

public final class DialogLastTrickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind sets both from the passed view.
   */
  @NonNull
  public final LinearLayout dlgLastTrickLayout;

  @NonNull
  public final TextView dlgLastTrickText;

  @NonNull
  public final LastTrickView dlgLastTrickView;

  public DialogLastTrickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dlgLastTrickLayout, @NonNull TextView dlgLastTrickText,
      @NonNull LastTrickView dlgLastTrickView) {
    this.rootView = rootView;
    this.dlgLastTrickLayout = dlgLastTrickLayout;
    this.dlgLastTrickText = dlgLastTrickText;
    this.dlgLastTrickView = dlgLastTrickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastTrickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastTrickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_last_trick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastTrickBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This runs before any id is set. No break can occur until the text lookup assigns id, which
      // keeps id definitely assigned on the error path.
      LinearLayout dlgLastTrickLayout = (LinearLayout) rootView;

      id = R.id.dlg_last_trick_text;
      TextView dlgLastTrickText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgLastTrickText == null) {
        break missingId;
      }

      id = R.id.dlg_last_trick_view;
      // The view with this id must be a LastTrickView, or this cast throws a ClassCastException.
      LastTrickView dlgLastTrickView = (LastTrickView) ViewBindings.findChildViewById(rootView, id);
      if (dlgLastTrickView == null) {
        break missingId;
      }

      return new DialogLastTrickBinding((LinearLayout) rootView, dlgLastTrickLayout,
          dlgLastTrickText, dlgLastTrickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
