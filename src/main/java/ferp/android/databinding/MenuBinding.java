/*
 * Binds the menu layout: inflate creates it, and bind casts the root to LinearLayout and finds the
 * menu_list ListView beneath it, throwing a NullPointerException naming menu_list if it is absent.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuLinearLayout;

  @NonNull
  public final ListView menuList;

  public MenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuLinearLayout,
      @NonNull ListView menuList) {
    this.rootView = rootView;
    this.menuLinearLayout = menuLinearLayout;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the menu root rather than the parent; attachment,
    // if requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // The root itself serves as menuLinearLayout, so this field and getRoot return the same
    // object; this cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException first.
    LinearLayout menuLinearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.menu_list;
      ListView menuList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new MenuBinding((LinearLayout) rootView, menuLinearLayout, menuList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
