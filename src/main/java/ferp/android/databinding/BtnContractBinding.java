/*
 * Binds the btn_contract layout, a SquareLayout root holding a bid button and up and down buttons
 * for rank and suit, to typed fields. inflate builds the layout detached, optionally adds it to a
 * parent, then calls bind. bind resolves each of the five children by id in a fixed order. It
 * throws NullPointerException naming the first one it cannot find, so every field of a returned
 * binding is non-null.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.layouts.SquareLayout;
import ferp.android.widgets.buttons.BidButton;
import ferp.android.widgets.buttons.rank.RankButtonDown;
import ferp.android.widgets.buttons.rank.RankButtonUp;
import ferp.android.widgets.buttons.suit.SuitButtonDown;
import ferp.android.widgets.buttons.suit.SuitButtonUp;

@SuppressWarnings("ALL")
public final class BtnContractBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final BidButton declare;

  @NonNull
  public final RankButtonDown declareRankDown;

  @NonNull
  public final RankButtonUp declareRankUp;

  @NonNull
  public final SuitButtonDown declareSuitDown;

  @NonNull
  public final SuitButtonUp declareSuitUp;

  /**
   * This only stores references; no lookup or check happens here, so callers constructing it
   * directly must supply real views.
   */
  public BtnContractBinding(@NonNull SquareLayout rootView, @NonNull BidButton declare,
      @NonNull RankButtonDown declareRankDown, @NonNull RankButtonUp declareRankUp,
      @NonNull SuitButtonDown declareSuitDown, @NonNull SuitButtonUp declareSuitUp) {
    this.rootView = rootView;
    this.declare = declare;
    this.declareRankDown = declareRankDown;
    this.declareRankUp = declareRankUp;
    this.declareSuitDown = declareSuitDown;
    this.declareSuitUp = declareSuitUp;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnContractBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates the view with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when a parent is given, so that root is the
    // layout's own top view. Inflating with attach true would return the parent, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.btn_contract, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnContractBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order is declare, rank down, rank up, suit down, suit up. For example, if both
      // rank buttons are missing, the exception names declare_rank_down, because the first failure
      // stops the search.
      id = R.id.declare;
      BidButton declare = ViewBindings.findChildViewById(rootView, id);
      if (declare == null) {
        break missingId;
      }

      id = R.id.declare_rank_down;
      RankButtonDown declareRankDown = ViewBindings.findChildViewById(rootView, id);
      if (declareRankDown == null) {
        break missingId;
      }

      id = R.id.declare_rank_up;
      RankButtonUp declareRankUp = ViewBindings.findChildViewById(rootView, id);
      if (declareRankUp == null) {
        break missingId;
      }

      id = R.id.declare_suit_down;
      SuitButtonDown declareSuitDown = ViewBindings.findChildViewById(rootView, id);
      if (declareSuitDown == null) {
        break missingId;
      }

      id = R.id.declare_suit_up;
      SuitButtonUp declareSuitUp = ViewBindings.findChildViewById(rootView, id);
      if (declareSuitUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a SquareLayout.
      return new BtnContractBinding((SquareLayout) rootView, declare, declareRankDown, declareRankUp,
          declareSuitDown, declareSuitUp);
    }
    // id still holds the identifier of the lookup that failed, because each step assigns it just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
