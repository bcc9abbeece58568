/*
 * Binds the dialog title text inside a caller-supplied parent. inflate adds the title layout to
 * parent and binds against parent, so getRoot returns the parent itself.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogElementTitleBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dlgElementTitleText;

  public DialogElementTitleBinding(@NonNull View rootView,
      @NonNull TextView dlgElementTitleText) {
    this.rootView = rootView;
    this.dlgElementTitleText = dlgElementTitleText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElementTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_element_title, parent);
    // The title text is searched across all of parent, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static DialogElementTitleBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: the lookup is checked inline and a miss
    // throws with that view's resource name.
    int id = R.id.dlg_element_title_text;
    TextView dlgElementTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (dlgElementTitleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogElementTitleBinding(rootView, dlgElementTitleText);
  }
}
