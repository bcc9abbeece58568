/*
 * Exposes the views of the dialog_progress layout as typed final fields, including an image, an
 * invite button, a list and several text views. inflate builds the tree and passes its root to
 * bind. bind checks the eight children by ID, in the same order as the fields are declared, and
 * calls the constructor only after all of them were found. A returned binding therefore has every
 * field set.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dlgProgressImage;

  @NonNull
  public final Button dlgProgressInvite;

  @NonNull
  public final LinearLayout dlgProgressJoinedPlayers;

  @NonNull
  public final TextView dlgProgressJoinedPlayersText;

  @NonNull
  public final ListView dlgProgressListView;

  @NonNull
  public final TableLayout dlgProgressTableLayout;

  @NonNull
  public final TextView dlgProgressText;

  @NonNull
  public final TextView dlgProgressTimer;

  /**
   * Assigns the references unchecked; callers who build a binding directly rather than through
   * bind must supply non-null views themselves.
   */
  public DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView dlgProgressImage,
      @NonNull Button dlgProgressInvite, @NonNull LinearLayout dlgProgressJoinedPlayers,
      @NonNull TextView dlgProgressJoinedPlayersText, @NonNull ListView dlgProgressListView,
      @NonNull TableLayout dlgProgressTableLayout, @NonNull TextView dlgProgressText,
      @NonNull TextView dlgProgressTimer) {
    this.rootView = rootView;
    this.dlgProgressImage = dlgProgressImage;
    this.dlgProgressInvite = dlgProgressInvite;
    this.dlgProgressJoinedPlayers = dlgProgressJoinedPlayers;
    this.dlgProgressJoinedPlayersText = dlgProgressJoinedPlayersText;
    this.dlgProgressListView = dlgProgressListView;
    this.dlgProgressTableLayout = dlgProgressTableLayout;
    this.dlgProgressText = dlgProgressText;
    this.dlgProgressTimer = dlgProgressTimer;
  }

  /**
   * Returns the same object as getRoot_2, widened to View for generic callers.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with true and a null parent, the
    // addView call below throws.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.dlg_progress_image;
      ImageView dlgProgressImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressImage == null) {
        break missingId;
      }

      id = R.id.dlg_progress_invite;
      // The null check does not verify the class: a view with this ID that is not a Button makes
      // the cast throw ClassCastException, which escapes bind instead of producing the
      // missing-view message.
      Button dlgProgressInvite = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressInvite == null) {
        break missingId;
      }

      id = R.id.dlg_progress_joined_players;
      LinearLayout dlgProgressJoinedPlayers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressJoinedPlayers == null) {
        break missingId;
      }

      id = R.id.dlg_progress_joined_players_text;
      TextView dlgProgressJoinedPlayersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressJoinedPlayersText == null) {
        break missingId;
      }

      id = R.id.dlg_progress_list_view;
      ListView dlgProgressListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressListView == null) {
        break missingId;
      }

      id = R.id.dlg_progress_table_layout;
      TableLayout dlgProgressTableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressTableLayout == null) {
        break missingId;
      }

      id = R.id.dlg_progress_text;
      TextView dlgProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressText == null) {
        break missingId;
      }

      // Last lookup; if it fails, every earlier view was found and the message names
      // dlg_progress_timer.
      id = R.id.dlg_progress_timer;
      TextView dlgProgressTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgProgressTimer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another class is
      // detected after all eight children were found.
      return new DialogProgressBinding((LinearLayout) rootView, dlgProgressImage,
          dlgProgressInvite, dlgProgressJoinedPlayers, dlgProgressJoinedPlayersText,
          dlgProgressListView, dlgProgressTableLayout, dlgProgressText, dlgProgressTimer);
    }
    // id is read only after a break, so it always matches the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
