/*
 * Binds a LinearLayout that pairs a ListView with a TextView, the body that DialogDecksBinding
 * wraps as a nested binding. It can be inflated on its own through the inflate overloads. It can
 * also be bound to an already inflated copy of the layout via bind, which is the path the decks
 * dialog uses.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogElementListViewBodyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvbList;

  @NonNull
  public final TextView lvbText;

  public DialogElementListViewBodyBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvbList, @NonNull TextView lvbText) {
    this.rootView = rootView;
    this.lvbList = lvbList;
    this.lvbText = lvbText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElementListViewBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElementListViewBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_element_list_view_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElementListViewBodyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.lvb_list;
      // The list is looked up before the text, so if both are absent the error names lvb_list.
      ListView lvbList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvbList == null) {
        break missingId;
      }

      id = R.id.lvb_text;
      TextView lvbText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lvbText == null) {
        break missingId;
      }

      // When called from DialogDecksBinding, rootView is the included body view, and the
      // LinearLayout cast throws if that view is of another type.
      return new DialogElementListViewBodyBinding((LinearLayout) rootView, lvbList, lvbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
