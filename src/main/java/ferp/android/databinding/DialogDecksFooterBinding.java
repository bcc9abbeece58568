/*
 * Binds the decks footer, two TextViews plus the footer delimiter image and footer LinearLayout,
 * into a parent the caller supplies. Unlike the overloads elsewhere that return a detached root,
 * inflate adds the layout's content straight into parent and then binds against parent itself. As
 * a result getRoot returns that parent rather than a view from the footer layout. bind can also be
 * called directly on a container that already holds the footer views.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogDecksFooterBinding {
  /**
   * Typed as View, not a layout class, since it is whatever container bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dlgDecksFooterNote1;

  @NonNull
  public final TextView dlgDecksFooterNote2;

  @NonNull
  public final ImageView dlgElementFooterDelimiter;

  @NonNull
  public final LinearLayout dlgElementFooterLayout;

  public DialogDecksFooterBinding(@NonNull View rootView, @NonNull TextView dlgDecksFooterNote1,
      @NonNull TextView dlgDecksFooterNote2, @NonNull ImageView dlgElementFooterDelimiter,
      @NonNull LinearLayout dlgElementFooterLayout) {
    this.rootView = rootView;
    this.dlgDecksFooterNote1 = dlgDecksFooterNote1;
    this.dlgDecksFooterNote2 = dlgDecksFooterNote2;
    this.dlgElementFooterDelimiter = dlgElementFooterDelimiter;
    this.dlgElementFooterLayout = dlgElementFooterLayout;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecksFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, because the two-argument inflate below attaches
    // to parent and bind then uses it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the inflated views to parent, so the
    // returned view is not kept.
    inflater.inflate(R.layout.dialog_decks_footer, parent);
    // The lookups search all of parent, so they also see views the parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static DialogDecksFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dlg_decks_footer_note1;
      TextView dlgDecksFooterNote1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgDecksFooterNote1 == null) {
        break missingId;
      }

      id = R.id.dlg_decks_footer_note2;
      TextView dlgDecksFooterNote2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgDecksFooterNote2 == null) {
        break missingId;
      }

      id = R.id.dlg_element_footer_delimiter;
      ImageView dlgElementFooterDelimiter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterDelimiter == null) {
        break missingId;
      }

      id = R.id.dlg_element_footer_layout;
      LinearLayout dlgElementFooterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgElementFooterLayout == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root here.
      return new DialogDecksFooterBinding(rootView, dlgDecksFooterNote1, dlgDecksFooterNote2,
          dlgElementFooterDelimiter, dlgElementFooterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
