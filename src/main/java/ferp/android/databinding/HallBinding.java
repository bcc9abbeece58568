/*
 * Binds the hall screen layout to twelve typed references under a FrameLayout root. The references
 * cover a custom error view, two AppCompatButtons and their FrameLayout containers, a MenuView,
 * three EnhancedTextViews, a ListView, and a title TextView over an ImageView. Inflation ends in
 * bind, which resolves each child by ID in a fixed order. bind returns the binding only when every
 * child is found, and otherwise throws naming the first missing ID.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.views.CommonErrorView;
import ferp.android.views.EnhancedTextView;
import ferp.android.views.MenuView;

public final class HallBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonErrorView hallCommonErrorView;

  /**
   * The button itself; its enclosing container is bound separately as hallLayoutCreateTableButton,
   * so the button and its frame can be reached independently.
   */
  @NonNull
  public final AppCompatButton hallCreateTable;

  @NonNull
  public final AppCompatButton hallFilter;

  /**
   * The container of the create-table button, found under its own ID, so it must exist in the
   * layout even though the button is bound on its own.
   */
  @NonNull
  public final FrameLayout hallLayoutCreateTableButton;

  @NonNull
  public final FrameLayout hallLayoutFilterButton;

  @NonNull
  public final MenuView hallMenu;

  @NonNull
  public final EnhancedTextView hallNickname;

  /**
   * Only the ListView is bound here; its adapter and items are left to the caller.
   */
  @NonNull
  public final ListView hallQueueList;

  @NonNull
  public final EnhancedTextView hallRating;

  @NonNull
  public final EnhancedTextView hallReliability;

  @NonNull
  public final TextView hallTitle;

  @NonNull
  public final ImageView hallTitleBackground;

  /**
   * Assigns all twelve references plus the root unchecked; bind is the path that guarantees each
   * was found.
   */
  public HallBinding(@NonNull FrameLayout rootView,
      @NonNull CommonErrorView hallCommonErrorView, @NonNull AppCompatButton hallCreateTable,
      @NonNull AppCompatButton hallFilter, @NonNull FrameLayout hallLayoutCreateTableButton,
      @NonNull FrameLayout hallLayoutFilterButton, @NonNull MenuView hallMenu,
      @NonNull EnhancedTextView hallNickname, @NonNull ListView hallQueueList,
      @NonNull EnhancedTextView hallRating, @NonNull EnhancedTextView hallReliability,
      @NonNull TextView hallTitle, @NonNull ImageView hallTitleBackground) {
    this.rootView = rootView;
    this.hallCommonErrorView = hallCommonErrorView;
    this.hallCreateTable = hallCreateTable;
    this.hallFilter = hallFilter;
    this.hallLayoutCreateTableButton = hallLayoutCreateTableButton;
    this.hallLayoutFilterButton = hallLayoutFilterButton;
    this.hallMenu = hallMenu;
    this.hallNickname = hallNickname;
    this.hallQueueList = hallQueueList;
    this.hallRating = hallRating;
    this.hallReliability = hallReliability;
    this.hallTitle = hallTitle;
    this.hallTitleBackground = hallTitleBackground;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the hall root, which bind then searches.
    View root = inflater.inflate(R.layout.hall, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.hall_common_error_view;
      // CommonErrorView is cast here, so a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
      CommonErrorView hallCommonErrorView = (CommonErrorView) ViewBindings.findChildViewById(rootView, id);
      if (hallCommonErrorView == null) {
        break missingId;
      }

      id = R.id.hall_create_table;
      // Both buttons are cast to AppCompatButton; a plain Button under these IDs would fail the
      // cast unless it is an AppCompatButton.
      AppCompatButton hallCreateTable = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (hallCreateTable == null) {
        break missingId;
      }

      id = R.id.hall_filter;
      AppCompatButton hallFilter = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (hallFilter == null) {
        break missingId;
      }

      id = R.id.hall_layout_create_table_button;
      // Looked up from the root, not from within the button, so the search does not depend on how
      // the button and its frame are nested.
      FrameLayout hallLayoutCreateTableButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallLayoutCreateTableButton == null) {
        break missingId;
      }

      id = R.id.hall_layout_filter_button;
      FrameLayout hallLayoutFilterButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (hallLayoutFilterButton == null) {
        break missingId;
      }

      id = R.id.hall_menu;
      MenuView hallMenu = (MenuView) ViewBindings.findChildViewById(rootView, id);
      if (hallMenu == null) {
        break missingId;
      }

      id = R.id.hall_nickname;
      // The three EnhancedTextView lookups share one type; the later two follow the ListView
      // check, so a missing hall_queue_list hides them from the error.
      EnhancedTextView hallNickname = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
      if (hallNickname == null) {
        break missingId;
      }

      id = R.id.hall_queue_list;
      ListView hallQueueList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (hallQueueList == null) {
        break missingId;
      }

      id = R.id.hall_rating;
      EnhancedTextView hallRating = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
      if (hallRating == null) {
        break missingId;
      }

      id = R.id.hall_reliability;
      EnhancedTextView hallReliability = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
      if (hallReliability == null) {
        break missingId;
      }

      id = R.id.hall_title;
      TextView hallTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hallTitle == null) {
        break missingId;
      }

      id = R.id.hall_title_background;
      // The last check; reaching the constructor means all twelve IDs resolved.
      ImageView hallTitleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hallTitleBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child has been found.
      return new HallBinding((FrameLayout) rootView, hallCommonErrorView, hallCreateTable,
          hallFilter, hallLayoutCreateTableButton, hallLayoutFilterButton, hallMenu, hallNickname,
          hallQueueList, hallRating, hallReliability, hallTitle, hallTitleBackground);
    }
    // Example: with hall_filter absent, id was last set to hall_filter, so the message names it
    // even if later views such as hall_menu are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
