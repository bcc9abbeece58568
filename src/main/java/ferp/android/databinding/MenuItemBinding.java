/*
 * Binds one menu_item layout, a LinearLayout holding an ImageView and a TextView, to final fields.
 * inflate creates the tree, and bind checks menu_item_image before menu_item_text, throwing a
 * NullPointerException that names the first absent one.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuItemImage;

  @NonNull
  public final TextView menuItemText;

  public MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuItemImage,
      @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that inflate returns the item's own root, which bind needs; addView
    // attaches it afterwards only when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception after the labeled block can name it; if both
    // views are missing, only menu_item_image is reported.
    int id;
    missingId: {
      id = R.id.menu_item_image;
      ImageView menuItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menu_item_text;
      // A view under this id that is not a TextView or subclass throws ClassCastException here
      // rather than the missing-id error.
      TextView menuItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // The LinearLayout cast on the root is applied only after both children were found.
      return new MenuItemBinding((LinearLayout) rootView, menuItemImage, menuItemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
