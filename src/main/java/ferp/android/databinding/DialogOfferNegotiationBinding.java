/*
 * Holds typed references to the views of the dialog_offer_negotiation layout, so callers reach
 * them as fields instead of searching by ID each time. inflate builds the view tree from the
 * layout and passes its root to bind. bind finds each required child by ID, casts it to the
 * declared type and hands all of them to the constructor. bind can also be called directly on a
 * tree that already exists. The fields point at the same view objects that are in the tree, so
 * changes made through a field affect the dialog on screen.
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
import ferp.android.views.AvatarView;

public final class DialogOfferNegotiationBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot and getRoot_2.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dlgOfferLayoutWaitingResponse;

  @NonNull
  public final LinearLayout dlgOfferNegotiationAvatar;

  @NonNull
  public final AvatarView dlgOfferNegotiationAvatar1;

  @NonNull
  public final AvatarView dlgOfferNegotiationAvatar2;

  @NonNull
  public final TextView dlgOfferNegotiationAvatarText;

  @NonNull
  public final TextView dlgOfferNegotiationTimerAcceptor;

  @NonNull
  public final TextView dlgOfferNegotiationTimerPassive;

  @NonNull
  public final TextView dlgOfferNegotiationWaitingResponse;

  /**
   * Stores the references as given without checking them; bind reaches this constructor only after
   * every lookup returned non-null.
   */
  public DialogOfferNegotiationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dlgOfferLayoutWaitingResponse,
      @NonNull LinearLayout dlgOfferNegotiationAvatar, @NonNull AvatarView dlgOfferNegotiationAvatar1,
      @NonNull AvatarView dlgOfferNegotiationAvatar2, @NonNull TextView dlgOfferNegotiationAvatarText,
      @NonNull TextView dlgOfferNegotiationTimerAcceptor,
      @NonNull TextView dlgOfferNegotiationTimerPassive,
      @NonNull TextView dlgOfferNegotiationWaitingResponse) {
    this.rootView = rootView;
    this.dlgOfferLayoutWaitingResponse = dlgOfferLayoutWaitingResponse;
    this.dlgOfferNegotiationAvatar = dlgOfferNegotiationAvatar;
    this.dlgOfferNegotiationAvatar1 = dlgOfferNegotiationAvatar1;
    this.dlgOfferNegotiationAvatar2 = dlgOfferNegotiationAvatar2;
    this.dlgOfferNegotiationAvatarText = dlgOfferNegotiationAvatarText;
    this.dlgOfferNegotiationTimerAcceptor = dlgOfferNegotiationTimerAcceptor;
    this.dlgOfferNegotiationTimerPassive = dlgOfferNegotiationTimerPassive;
    this.dlgOfferNegotiationWaitingResponse = dlgOfferNegotiationWaitingResponse;
  }

  /**
   * Returns the same object as getRoot_2, widened to View for callers that need only the generic
   * root type.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DialogOfferNegotiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferNegotiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout's own root, which bind casts
    // to LinearLayout, while parent still supplies layout params; attaching is then done by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_offer_negotiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferNegotiationBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.dlg_offer_layout_waiting_response;
      LinearLayout dlgOfferLayoutWaitingResponse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferLayoutWaitingResponse == null) {
        break missingId;
      }

      id = R.id.dlg_offer_negotiation_avatar;
      LinearLayout dlgOfferNegotiationAvatar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferNegotiationAvatar == null) {
        break missingId;
      }

      // For example, if this lookup returns null, id stays equal to
      // R.id.dlg_offer_negotiation_avatar_1, and the exception message ends with that ID's full
      // resource name in package:type/entry form.
      id = R.id.dlg_offer_negotiation_avatar_1;
      AvatarView dlgOfferNegotiationAvatar1 = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferNegotiationAvatar1 == null) {
        break missingId;
      }

      id = R.id.dlg_offer_negotiation_avatar_2;
      AvatarView dlgOfferNegotiationAvatar2 = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferNegotiationAvatar2 == null) {
        break missingId;
      }

      id = R.id.dlg_offer_negotiation_avatar_text;
      TextView dlgOfferNegotiationAvatarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferNegotiationAvatarText == null) {
        break missingId;
      }

      id = R.id.dlg_offer_negotiation_timer_acceptor;
      TextView dlgOfferNegotiationTimerAcceptor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferNegotiationTimerAcceptor == null) {
        break missingId;
      }

      id = R.id.dlg_offer_negotiation_timer_passive;
      TextView dlgOfferNegotiationTimerPassive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferNegotiationTimerPassive == null) {
        break missingId;
      }

      id = R.id.dlg_offer_negotiation_waiting_response;
      TextView dlgOfferNegotiationWaitingResponse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgOfferNegotiationWaitingResponse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a tree whose root is another view class
      // fails with ClassCastException after all children were found.
      return new DialogOfferNegotiationBinding((LinearLayout) rootView,
          dlgOfferLayoutWaitingResponse, dlgOfferNegotiationAvatar, dlgOfferNegotiationAvatar1,
          dlgOfferNegotiationAvatar2, dlgOfferNegotiationAvatarText,
          dlgOfferNegotiationTimerAcceptor, dlgOfferNegotiationTimerPassive,
          dlgOfferNegotiationWaitingResponse);
    }
    // Reached only through a break, so id is the first missing ID in lookup order; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
