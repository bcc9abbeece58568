/*
 * Collects typed references to the dialog_pool layout. The layout mixes plain widgets, custom
 * views from the app's views packages and five included button layouts: four wrapped in
 * PoolButtonLayoutBinding and one in PoolScoringButtonLayoutBinding. inflate creates the tree and
 * passes its root to bind, which looks up each child in a fixed order and binds each included
 * layout as soon as it is found. bind then hands everything to the constructor. The root
 * LinearLayout fills two fields, rootView and dlgPoolLayoutMain, so both refer to the same object.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.views.EnhancedTextView;
import ferp.android.views.PoolView;
import ferp.android.views.table.element.tutorial.ScrollableTextView;

public final class DialogPoolBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhancedTextView dlgPoolBid;

  /**
   * Typed only as View, so bind accepts any view class under this ID and performs no cast for it.
   */
  @NonNull
  public final View dlgPoolDivider;

  @NonNull
  public final PoolButtonLayoutBinding dlgPoolInitialPosition;

  @NonNull
  public final LinearLayout dlgPoolLayoutButtons;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for it, so changes
   * made through either field affect one view.
   */
  @NonNull
  public final LinearLayout dlgPoolLayoutMain;

  @NonNull
  public final TableLayout dlgPoolLayoutTricks;

  @NonNull
  public final PoolButtonLayoutBinding dlgPoolReplay;

  @NonNull
  public final PoolButtonLayoutBinding dlgPoolReport;

  /**
   * The only included layout that uses a different nested binding type; it is bound with
   * PoolScoringButtonLayoutBinding.bind rather than PoolButtonLayoutBinding.bind.
   */
  @NonNull
  public final PoolScoringButtonLayoutBinding dlgPoolScoring;

  @NonNull
  public final ScrollableTextView dlgPoolScoringNote;

  @NonNull
  public final PoolButtonLayoutBinding dlgPoolShare;

  @NonNull
  public final TextView dlgPoolTimer;

  @NonNull
  public final TextView dlgPoolTricksHuman;

  @NonNull
  public final TextView dlgPoolTricksLeft;

  @NonNull
  public final TextView dlgPoolTricksRight;

  @NonNull
  public final PoolView dlgPoolView;

  /**
   * Takes seventeen references in field order; bind passes the root twice, once as rootView and
   * once as dlgPoolLayoutMain.
   */
  public DialogPoolBinding(@NonNull LinearLayout rootView, @NonNull EnhancedTextView dlgPoolBid,
      @NonNull View dlgPoolDivider, @NonNull PoolButtonLayoutBinding dlgPoolInitialPosition,
      @NonNull LinearLayout dlgPoolLayoutButtons, @NonNull LinearLayout dlgPoolLayoutMain,
      @NonNull TableLayout dlgPoolLayoutTricks, @NonNull PoolButtonLayoutBinding dlgPoolReplay,
      @NonNull PoolButtonLayoutBinding dlgPoolReport,
      @NonNull PoolScoringButtonLayoutBinding dlgPoolScoring,
      @NonNull ScrollableTextView dlgPoolScoringNote,
      @NonNull PoolButtonLayoutBinding dlgPoolShare, @NonNull TextView dlgPoolTimer,
      @NonNull TextView dlgPoolTricksHuman, @NonNull TextView dlgPoolTricksLeft,
      @NonNull TextView dlgPoolTricksRight, @NonNull PoolView dlgPoolView) {
    this.rootView = rootView;
    this.dlgPoolBid = dlgPoolBid;
    this.dlgPoolDivider = dlgPoolDivider;
    this.dlgPoolInitialPosition = dlgPoolInitialPosition;
    this.dlgPoolLayoutButtons = dlgPoolLayoutButtons;
    this.dlgPoolLayoutMain = dlgPoolLayoutMain;
    this.dlgPoolLayoutTricks = dlgPoolLayoutTricks;
    this.dlgPoolReplay = dlgPoolReplay;
    this.dlgPoolReport = dlgPoolReport;
    this.dlgPoolScoring = dlgPoolScoring;
    this.dlgPoolScoringNote = dlgPoolScoringNote;
    this.dlgPoolShare = dlgPoolShare;
    this.dlgPoolTimer = dlgPoolTimer;
    this.dlgPoolTricksHuman = dlgPoolTricksHuman;
    this.dlgPoolTricksLeft = dlgPoolTricksLeft;
    this.dlgPoolTricksRight = dlgPoolTricksRight;
    this.dlgPoolView = dlgPoolView;
  }

  /**
   * Returns the same object as getRoot_2 and dlgPoolLayoutMain, widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static DialogPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the root is attached by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoolBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.dlg_pool_bid;
      EnhancedTextView dlgPoolBid = (EnhancedTextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolBid == null) {
        break missingId;
      }

      id = R.id.dlg_pool_divider;
      // No cast is applied here because the field is declared as View.
      View dlgPoolDivider = ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolDivider == null) {
        break missingId;
      }

      id = R.id.dlg_pool_initial_position;
      View dlgPoolInitialPosition = ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolInitialPosition == null) {
        break missingId;
      }
      // The included layout is bound right after it is found, so an exception from its bind stops
      // this method before dlg_pool_layout_buttons is looked up.
      PoolButtonLayoutBinding binding_dlgPoolInitialPosition = PoolButtonLayoutBinding.bind(dlgPoolInitialPosition);

      id = R.id.dlg_pool_layout_buttons;
      LinearLayout dlgPoolLayoutButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolLayoutButtons == null) {
        break missingId;
      }

      // The main layout is the root itself rather than a child, so it is taken by cast with no
      // lookup and no change to id; it can never trigger the missing-view branch.
      LinearLayout dlgPoolLayoutMain = (LinearLayout) rootView;

      id = R.id.dlg_pool_layout_tricks;
      TableLayout dlgPoolLayoutTricks = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolLayoutTricks == null) {
        break missingId;
      }

      id = R.id.dlg_pool_replay;
      View dlgPoolReplay = ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolReplay == null) {
        break missingId;
      }
      PoolButtonLayoutBinding binding_dlgPoolReplay = PoolButtonLayoutBinding.bind(dlgPoolReplay);

      id = R.id.dlg_pool_report;
      View dlgPoolReport = ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolReport == null) {
        break missingId;
      }
      PoolButtonLayoutBinding binding_dlgPoolReport = PoolButtonLayoutBinding.bind(dlgPoolReport);

      id = R.id.dlg_pool_scoring;
      View dlgPoolScoring = ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolScoring == null) {
        break missingId;
      }
      PoolScoringButtonLayoutBinding binding_dlgPoolScoring = PoolScoringButtonLayoutBinding.bind(dlgPoolScoring);

      id = R.id.dlg_pool_scoring_note;
      // As with the other casts, a view with this ID of another class throws ClassCastException,
      // which leaves bind without going through the missing-view message.
      ScrollableTextView dlgPoolScoringNote = (ScrollableTextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolScoringNote == null) {
        break missingId;
      }

      id = R.id.dlg_pool_share;
      View dlgPoolShare = ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolShare == null) {
        break missingId;
      }
      PoolButtonLayoutBinding binding_dlgPoolShare = PoolButtonLayoutBinding.bind(dlgPoolShare);

      id = R.id.dlg_pool_timer;
      TextView dlgPoolTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolTimer == null) {
        break missingId;
      }

      id = R.id.dlg_pool_tricks_human;
      TextView dlgPoolTricksHuman = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolTricksHuman == null) {
        break missingId;
      }

      id = R.id.dlg_pool_tricks_left;
      TextView dlgPoolTricksLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolTricksLeft == null) {
        break missingId;
      }

      id = R.id.dlg_pool_tricks_right;
      TextView dlgPoolTricksRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolTricksRight == null) {
        break missingId;
      }

      id = R.id.dlg_pool_view;
      // Last of the fifteen lookups; reaching the return means every child and every included
      // layout was found and bound.
      PoolView dlgPoolView = (PoolView) ViewBindings.findChildViewById(rootView, id);
      if (dlgPoolView == null) {
        break missingId;
      }

      // The root appears twice in this call, once cast for rootView and once already held as
      // dlgPoolLayoutMain.
      return new DialogPoolBinding((LinearLayout) rootView, dlgPoolBid, dlgPoolDivider,
          binding_dlgPoolInitialPosition, dlgPoolLayoutButtons, dlgPoolLayoutMain,
          dlgPoolLayoutTricks, binding_dlgPoolReplay, binding_dlgPoolReport,
          binding_dlgPoolScoring, dlgPoolScoringNote, binding_dlgPoolShare, dlgPoolTimer,
          dlgPoolTricksHuman, dlgPoolTricksLeft, dlgPoolTricksRight, dlgPoolView);
    }
    // Only the first missing ID among the fifteen is named; with several absent, each later one
    // shows up only on a later bind, after the earlier ones are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
