/*
 * Binds one misere_row_ascending row, a LinearLayout of eight TextViews whose ids name the ranks
 * 7, 8, 9, 10, J, Q, K and A, to final fields. MisereDeskBinding wraps four such rows through
 * bind, and inflate can also build one on its own. bind verifies every rank view before
 * constructing the object and throws a NullPointerException naming the first missing id.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class MisereRowAscendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the string order of their names, so 10 comes before 7; the lookups in bind use
   * the same order.
   */
  @NonNull
  public final TextView misereRank10;

  @NonNull
  public final TextView misereRank7;

  @NonNull
  public final TextView misereRank8;

  @NonNull
  public final TextView misereRank9;

  @NonNull
  public final TextView misereRankA;

  @NonNull
  public final TextView misereRankJ;

  @NonNull
  public final TextView misereRankK;

  @NonNull
  public final TextView misereRankQ;

  public MisereRowAscendingBinding(@NonNull LinearLayout rootView, @NonNull TextView misereRank10,
      @NonNull TextView misereRank7, @NonNull TextView misereRank8, @NonNull TextView misereRank9,
      @NonNull TextView misereRankA, @NonNull TextView misereRankJ, @NonNull TextView misereRankK,
      @NonNull TextView misereRankQ) {
    this.rootView = rootView;
    this.misereRank10 = misereRank10;
    this.misereRank7 = misereRank7;
    this.misereRank8 = misereRank8;
    this.misereRank9 = misereRank9;
    this.misereRankA = misereRankA;
    this.misereRankJ = misereRankJ;
    this.misereRankK = misereRankK;
    this.misereRankQ = misereRankQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisereRowAscendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the row's own LinearLayout is returned and used as the bind root; addView
   * then attaches it when requested, which needs a non-null parent.
   */
  @NonNull
  public static MisereRowAscendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misere_row_ascending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisereRowAscendingBinding bind(@NonNull View rootView) {
    // Lookups run in the order 10, 7, 8, 9, A, J, K, Q. When several ranks are missing, the error
    // names the earliest in that sequence: with misere_rank_7 and misere_rank_Q both absent, the
    // message names misere_rank_7.
    int id;
    missingId: {
      id = R.id.misere_rank_10;
      // The cast expects each rank id to be a TextView or subclass; any other view type throws
      // ClassCastException instead of the missing-id error.
      TextView misereRank10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRank10 == null) {
        break missingId;
      }

      id = R.id.misere_rank_7;
      TextView misereRank7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRank7 == null) {
        break missingId;
      }

      id = R.id.misere_rank_8;
      TextView misereRank8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRank8 == null) {
        break missingId;
      }

      id = R.id.misere_rank_9;
      TextView misereRank9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRank9 == null) {
        break missingId;
      }

      id = R.id.misere_rank_A;
      TextView misereRankA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRankA == null) {
        break missingId;
      }

      id = R.id.misere_rank_J;
      TextView misereRankJ = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRankJ == null) {
        break missingId;
      }

      id = R.id.misere_rank_K;
      TextView misereRankK = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRankK == null) {
        break missingId;
      }

      id = R.id.misere_rank_Q;
      TextView misereRankQ = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misereRankQ == null) {
        break missingId;
      }

      // All eight views were found; only now is the root cast to LinearLayout.
      return new MisereRowAscendingBinding((LinearLayout) rootView, misereRank10, misereRank7,
          misereRank8, misereRank9, misereRankA, misereRankJ, misereRankK, misereRankQ);
    }
    // Reached only after a break; the message carries the resource name of the rank id that was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
