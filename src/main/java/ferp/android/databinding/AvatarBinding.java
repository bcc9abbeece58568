/*
 * Binds the avatar layout, a FrameLayout root with an image and a progress bar, to typed fields.
 * Both inflate overloads build the layout and hand it to bind. bind looks up each required child
 * by id and wraps them in a new binding. If a child is absent, it throws NullPointerException
 * naming the first missing id, so a broken layout fails at inflation rather than on first use.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

@SuppressWarnings("ALL")
public final class AvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ProgressBar avatarProgress;

  public AvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ProgressBar avatarProgress) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarProgress = avatarProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and added by hand afterward. This way bind
    // receives the layout root itself, whereas inflating with attach true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.avatar, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so if both are missing the error names avatar_image.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_progress;
      ProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new AvatarBinding((FrameLayout) rootView, avatarImage, avatarProgress);
    }
    // The resource name has the full package:type/entry form, which makes the missing view easy to
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
