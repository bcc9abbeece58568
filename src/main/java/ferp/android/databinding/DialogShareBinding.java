/*
 * Binds the share dialog layout under a LinearLayout root: two note TextViews, an EditText for the
 * text, and three nested bindings, one per social frame layout. bind resolves the plain views
 * first. For each frame layout it then finds the container by ID and hands it to
 * SocialFrameLayoutBinding.bind, so the dialog exposes the inner binding rather than the raw
 * container. Any lookup that returns null stops the sequence and throws with that view's resource
 * name.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogShareBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgShareNote1;

  @NonNull
  public final TextView dlgShareNote2;

  @NonNull
  public final EditText dlgShareText;

  /**
   * Holds the nested binding built from the view with ID social_frame_layout_fb, not that
   * container view itself; the two fields below follow the same rule for their IDs.
   */
  @NonNull
  public final SocialFrameLayoutBinding socialFrameLayoutFb;

  @NonNull
  public final SocialFrameLayoutBinding socialFrameLayoutOk;

  @NonNull
  public final SocialFrameLayoutBinding socialFrameLayoutVk;

  /**
   * Performs no checks; when called from bind, every argument has already been found non-null and
   * each nested binding already built.
   */
  public DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgShareNote1,
      @NonNull TextView dlgShareNote2, @NonNull EditText dlgShareText,
      @NonNull SocialFrameLayoutBinding socialFrameLayoutFb,
      @NonNull SocialFrameLayoutBinding socialFrameLayoutOk,
      @NonNull SocialFrameLayoutBinding socialFrameLayoutVk) {
    this.rootView = rootView;
    this.dlgShareNote1 = dlgShareNote1;
    this.dlgShareNote2 = dlgShareNote2;
    this.dlgShareText = dlgShareText;
    this.socialFrameLayoutFb = socialFrameLayoutFb;
    this.socialFrameLayoutOk = socialFrameLayoutOk;
    this.socialFrameLayoutVk = socialFrameLayoutVk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root; attaching happens
    // separately below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.dlg_share_note1;
      TextView dlgShareNote1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgShareNote1 == null) {
        break missingId;
      }

      id = R.id.dlg_share_note2;
      TextView dlgShareNote2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgShareNote2 == null) {
        break missingId;
      }

      id = R.id.dlg_share_text;
      EditText dlgShareText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dlgShareText == null) {
        break missingId;
      }

      id = R.id.social_frame_layout_fb;
      // This container is fetched as a plain View because only its presence is checked here; its
      // contents are handed to SocialFrameLayoutBinding.bind on the next line.
      View socialFrameLayoutFb = ViewBindings.findChildViewById(rootView, id);
      if (socialFrameLayoutFb == null) {
        break missingId;
      }
      // The nested bind runs before the next container is searched, so these three steps run
      // strictly in the order fb, ok, vk.
      SocialFrameLayoutBinding binding_socialFrameLayoutFb = SocialFrameLayoutBinding.bind(socialFrameLayoutFb);

      id = R.id.social_frame_layout_ok;
      View socialFrameLayoutOk = ViewBindings.findChildViewById(rootView, id);
      if (socialFrameLayoutOk == null) {
        break missingId;
      }
      SocialFrameLayoutBinding binding_socialFrameLayoutOk = SocialFrameLayoutBinding.bind(socialFrameLayoutOk);

      id = R.id.social_frame_layout_vk;
      View socialFrameLayoutVk = ViewBindings.findChildViewById(rootView, id);
      if (socialFrameLayoutVk == null) {
        break missingId;
      }
      SocialFrameLayoutBinding binding_socialFrameLayoutVk = SocialFrameLayoutBinding.bind(socialFrameLayoutVk);

      // Passes the nested bindings, not the container views they were built from; the root cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, dlgShareNote1, dlgShareNote2,
          dlgShareText, binding_socialFrameLayoutFb, binding_socialFrameLayoutOk,
          binding_socialFrameLayoutVk);
    }
    // With dlg_share_text absent, id was last set to that ID, so the message names it, and none of
    // the three frame layouts is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
