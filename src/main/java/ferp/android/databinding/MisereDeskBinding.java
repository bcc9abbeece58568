/*
 * Binds the misere_desk TableLayout. For each of the letters C, D, H and S, bind finds an
 * ascending and a descending row and wraps each in its own row binding, then finds the four suit
 * ImageViews. The lookups run in a fixed order, and each row is bound, with its own checks, right
 * after it is found. The first absent id stops the process with a NullPointerException naming it.
 * The resulting object exposes the nested row bindings and the images as final fields, so callers
 * reach individual cells through the row bindings.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class MisereDeskBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Rows come in pairs per letter: MisereRowAscendingBinding for the _ascending id and
   * MisereRowDescendingBinding for the _descending id, so the two directions are distinct types
   * and not interchangeable.
   */
  @NonNull
  public final MisereRowAscendingBinding misereRowCAscending;

  @NonNull
  public final MisereRowDescendingBinding misereRowCDescending;

  @NonNull
  public final MisereRowAscendingBinding misereRowDAscending;

  @NonNull
  public final MisereRowDescendingBinding misereRowDDescending;

  @NonNull
  public final MisereRowAscendingBinding misereRowHAscending;

  @NonNull
  public final MisereRowDescendingBinding misereRowHDescending;

  @NonNull
  public final MisereRowAscendingBinding misereRowSAscending;

  @NonNull
  public final MisereRowDescendingBinding misereRowSDescending;

  /**
   * Plain image views, one per letter, looked up only after all eight rows have been found and
   * bound.
   */
  @NonNull
  public final ImageView misereSuitC;

  @NonNull
  public final ImageView misereSuitD;

  @NonNull
  public final ImageView misereSuitH;

  @NonNull
  public final ImageView misereSuitS;

  /**
   * Stores the given bindings and images without any checks; bind is the route that verifies each
   * one exists first.
   */
  public MisereDeskBinding(@NonNull TableLayout rootView,
      @NonNull MisereRowAscendingBinding misereRowCAscending,
      @NonNull MisereRowDescendingBinding misereRowCDescending,
      @NonNull MisereRowAscendingBinding misereRowDAscending,
      @NonNull MisereRowDescendingBinding misereRowDDescending,
      @NonNull MisereRowAscendingBinding misereRowHAscending,
      @NonNull MisereRowDescendingBinding misereRowHDescending,
      @NonNull MisereRowAscendingBinding misereRowSAscending,
      @NonNull MisereRowDescendingBinding misereRowSDescending, @NonNull ImageView misereSuitC,
      @NonNull ImageView misereSuitD, @NonNull ImageView misereSuitH, @NonNull ImageView misereSuitS) {
    this.rootView = rootView;
    this.misereRowCAscending = misereRowCAscending;
    this.misereRowCDescending = misereRowCDescending;
    this.misereRowDAscending = misereRowDAscending;
    this.misereRowDDescending = misereRowDDescending;
    this.misereRowHAscending = misereRowHAscending;
    this.misereRowHDescending = misereRowHDescending;
    this.misereRowSAscending = misereRowSAscending;
    this.misereRowSDescending = misereRowSDescending;
    this.misereSuitC = misereSuitC;
    this.misereSuitD = misereSuitD;
    this.misereSuitH = misereSuitH;
    this.misereSuitS = misereSuitS;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisereDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so inflate returns the TableLayout root rather than the parent,
   * then attaches it with addView when asked; a null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static MisereDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misere_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisereDeskBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break out of missingId, the exception
    // can name the absent view.
    int id;
    missingId: {
      id = R.id.misere_row_c_ascending;
      // Each row is found as an untyped View and handed to its row binding at once. A row missing
      // one of its own cells therefore fails inside that call before later desk ids are checked.
      // For ascending rows, that failure is MisereRowAscendingBinding's own NullPointerException
      // naming the missing rank id.
      View misereRowCAscending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowCAscending == null) {
        break missingId;
      }
      MisereRowAscendingBinding binding_misereRowCAscending = MisereRowAscendingBinding.bind(misereRowCAscending);

      id = R.id.misere_row_c_descending;
      View misereRowCDescending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowCDescending == null) {
        break missingId;
      }
      // Descending rows are wrapped by MisereRowDescendingBinding instead, keeping the two row
      // kinds in separate types.
      MisereRowDescendingBinding binding_misereRowCDescending = MisereRowDescendingBinding.bind(misereRowCDescending);

      id = R.id.misere_row_d_ascending;
      View misereRowDAscending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowDAscending == null) {
        break missingId;
      }
      MisereRowAscendingBinding binding_misereRowDAscending = MisereRowAscendingBinding.bind(misereRowDAscending);

      id = R.id.misere_row_d_descending;
      View misereRowDDescending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowDDescending == null) {
        break missingId;
      }
      MisereRowDescendingBinding binding_misereRowDDescending = MisereRowDescendingBinding.bind(misereRowDDescending);

      id = R.id.misere_row_h_ascending;
      View misereRowHAscending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowHAscending == null) {
        break missingId;
      }
      MisereRowAscendingBinding binding_misereRowHAscending = MisereRowAscendingBinding.bind(misereRowHAscending);

      id = R.id.misere_row_h_descending;
      View misereRowHDescending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowHDescending == null) {
        break missingId;
      }
      MisereRowDescendingBinding binding_misereRowHDescending = MisereRowDescendingBinding.bind(misereRowHDescending);

      id = R.id.misere_row_s_ascending;
      View misereRowSAscending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowSAscending == null) {
        break missingId;
      }
      MisereRowAscendingBinding binding_misereRowSAscending = MisereRowAscendingBinding.bind(misereRowSAscending);

      id = R.id.misere_row_s_descending;
      View misereRowSDescending = ViewBindings.findChildViewById(rootView, id);
      if (misereRowSDescending == null) {
        break missingId;
      }
      MisereRowDescendingBinding binding_misereRowSDescending = MisereRowDescendingBinding.bind(misereRowSDescending);

      id = R.id.misere_suit_c;
      // Suit images are checked C, D, H, S; if misere_suit_c and misere_suit_s are both absent,
      // the break here means the message names misere_suit_c.
      ImageView misereSuitC = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misereSuitC == null) {
        break missingId;
      }

      id = R.id.misere_suit_d;
      ImageView misereSuitD = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misereSuitD == null) {
        break missingId;
      }

      id = R.id.misere_suit_h;
      ImageView misereSuitH = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misereSuitH == null) {
        break missingId;
      }

      id = R.id.misere_suit_s;
      ImageView misereSuitS = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misereSuitS == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is cast to TableLayout only at this
      // point.
      return new MisereDeskBinding((TableLayout) rootView, binding_misereRowCAscending,
          binding_misereRowCDescending, binding_misereRowDAscending, binding_misereRowDDescending,
          binding_misereRowHAscending, binding_misereRowHDescending, binding_misereRowSAscending,
          binding_misereRowSDescending, misereSuitC, misereSuitD, misereSuitH, misereSuitS);
    }
    // getResourceName converts the stored numeric id back into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
