/*
 * Binds the single-button footer: a button, a delimiter image and the LinearLayout that holds
 * them. inflate places the footer layout directly into the caller's parent and binds against that
 * parent, so getRoot yields the parent and the three fields point at views inside it. bind checks
 * the three IDs in order and throws on the first absent one.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogElementFooterButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton dlgElementFooterButton;

  @NonNull
  public final AppCompatImageView dlgElementFooterDelimiter;

  @NonNull
  public final LinearLayout dlgElementFooterLayout;

  public DialogElementFooterButtonBinding(@NonNull View rootView,
      @NonNull AppCompatButton dlgElementFooterButton,
      @NonNull AppCompatImageView dlgElementFooterDelimiter,
      @NonNull LinearLayout dlgElementFooterLayout) {
    this.rootView = rootView;
    this.dlgElementFooterButton = dlgElementFooterButton;
    this.dlgElementFooterDelimiter = dlgElementFooterDelimiter;
    this.dlgElementFooterLayout = dlgElementFooterLayout;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElementFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the argument's name before anything is inflated, since both the attach and the
    // later bind need a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_element_footer_button, parent);
    // The lookups search all of parent, so a view with one of these IDs that parent already
    // contained may be the one returned.
    return bind(parent);
  }

  @NonNull
  public static DialogElementFooterButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dlg_element_footer_button;
      AppCompatButton dlgElementFooterButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterButton == null) {
        break missingId;
      }

      id = R.id.dlg_element_footer_delimiter;
      // Cast to AppCompatImageView, a narrower type than the ImageView other bindings use for this
      // same ID, so the view found here must be of that class or the cast throws.
      AppCompatImageView dlgElementFooterDelimiter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterDelimiter == null) {
        break missingId;
      }

      id = R.id.dlg_element_footer_layout;
      LinearLayout dlgElementFooterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterLayout == null) {
        break missingId;
      }

      return new DialogElementFooterButtonBinding(rootView, dlgElementFooterButton,
          dlgElementFooterDelimiter, dlgElementFooterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
