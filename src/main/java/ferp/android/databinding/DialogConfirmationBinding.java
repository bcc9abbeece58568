/*
 * Binds the dialog_confirmation layout, a LinearLayout root holding a bid view, its container, a
 * note, a slider and six text views, to typed fields. Both inflate overloads build the layout and
 * end in bind. bind resolves all ten children by id in a fixed order and wraps them in a new
 * binding. It throws NullPointerException naming the first id it cannot find, so a layout missing
 * any of them fails when the dialog is inflated, not when a field is first used.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.widgets.BidView;

@SuppressWarnings("ALL")
public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BidView dlgConfirmationBid;

  @NonNull
  public final LinearLayout dlgConfirmationBidLayout;

  @NonNull
  public final TextView dlgConfirmationNote;

  @NonNull
  public final SeekBar dlgConfirmationSlider;

  @NonNull
  public final TextView dlgConfirmationText;

  @NonNull
  public final TextView dlgConfirmationText1;

  @NonNull
  public final TextView dlgConfirmationText2;

  @NonNull
  public final TextView dlgConfirmationTextAlways;

  @NonNull
  public final TextView dlgConfirmationTextIntelligent;

  @NonNull
  public final TextView dlgConfirmationTextNever;

  /**
   * The constructor only stores references. bind is the path that checks each view exists, so
   * building a binding directly skips those checks.
   */
  public DialogConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull BidView dlgConfirmationBid, @NonNull LinearLayout dlgConfirmationBidLayout,
      @NonNull TextView dlgConfirmationNote, @NonNull SeekBar dlgConfirmationSlider,
      @NonNull TextView dlgConfirmationText, @NonNull TextView dlgConfirmationText1,
      @NonNull TextView dlgConfirmationText2, @NonNull TextView dlgConfirmationTextAlways,
      @NonNull TextView dlgConfirmationTextIntelligent, @NonNull TextView dlgConfirmationTextNever) {
    this.rootView = rootView;
    this.dlgConfirmationBid = dlgConfirmationBid;
    this.dlgConfirmationBidLayout = dlgConfirmationBidLayout;
    this.dlgConfirmationNote = dlgConfirmationNote;
    this.dlgConfirmationSlider = dlgConfirmationSlider;
    this.dlgConfirmationText = dlgConfirmationText;
    this.dlgConfirmationText1 = dlgConfirmationText1;
    this.dlgConfirmationText2 = dlgConfirmationText2;
    this.dlgConfirmationTextAlways = dlgConfirmationTextAlways;
    this.dlgConfirmationTextIntelligent = dlgConfirmationTextIntelligent;
    this.dlgConfirmationTextNever = dlgConfirmationTextNever;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind cast from the inflated view. That is the view
    // to place in a dialog or parent.
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, which suits dialog content that is set on the dialog later
    // rather than added to a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view. With attach true the
    // inflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation needs a non-null parent; attachToParent true with
      // a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run bid, bid layout, note, slider, text, text1, text2, then the always,
      // intelligent and never texts. For example, if text2 and the never text are both missing,
      // the exception names dlg_confirmation_text2, since the search stops at the first failure.
      id = R.id.dlg_confirmation_bid;
      BidView dlgConfirmationBid = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationBid == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_bid_layout;
      LinearLayout dlgConfirmationBidLayout = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationBidLayout == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_note;
      TextView dlgConfirmationNote = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationNote == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_slider;
      // The slider lookup is typed as SeekBar. A view with this id that is not a SeekBar would
      // fail with ClassCastException rather than the missing-view error.
      SeekBar dlgConfirmationSlider = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationSlider == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_text;
      TextView dlgConfirmationText = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationText == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_text1;
      TextView dlgConfirmationText1 = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationText1 == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_text2;
      TextView dlgConfirmationText2 = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationText2 == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_text_always;
      TextView dlgConfirmationTextAlways = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationTextAlways == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_text_intelligent;
      TextView dlgConfirmationTextIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationTextIntelligent == null) {
        break missingId;
      }

      id = R.id.dlg_confirmation_text_never;
      TextView dlgConfirmationTextNever = ViewBindings.findChildViewById(rootView, id);
      if (dlgConfirmationTextNever == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      // That would be a different error from the missing-child exception below.
      return new DialogConfirmationBinding((LinearLayout) rootView, dlgConfirmationBid,
          dlgConfirmationBidLayout, dlgConfirmationNote, dlgConfirmationSlider, dlgConfirmationText,
          dlgConfirmationText1, dlgConfirmationText2, dlgConfirmationTextAlways,
          dlgConfirmationTextIntelligent, dlgConfirmationTextNever);
    }
    // id holds the identifier of the failed lookup, because each step assigns it just before
    // searching. getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
