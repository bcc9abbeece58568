/*
 * Wraps a dialog_introduction layout: a LinearLayout root with back and next buttons, a
 * ViewFlipper, a paging TextView, and two included pages that are themselves bound with
 * IntroductionPageBinding. bind checks the children one by one in a fixed order and builds the
 * instance only when every lookup and each nested bind completes. The root is kept twice, as
 * rootView and as dlgIntroductionLayoutMain.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ferp.android.R;

public final class DialogIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dlgIntroductionButtonBack;

  @NonNull
  public final AppCompatButton dlgIntroductionButtonNext;

  @NonNull
  public final ViewFlipper dlgIntroductionFlipper;

  /**
   * Same object as rootView, because bind assigns both from the one passed view.
   */
  @NonNull
  public final LinearLayout dlgIntroductionLayoutMain;

  /**
   * Nested binding for the first included page, created by IntroductionPageBinding.bind on the
   * view found by id.
   */
  @NonNull
  public final IntroductionPageBinding dlgIntroductionPage0;

  @NonNull
  public final IntroductionPageBinding dlgIntroductionPage1;

  @NonNull
  public final TextView dlgIntroductionPaging;

  public DialogIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dlgIntroductionButtonBack,
      @NonNull AppCompatButton dlgIntroductionButtonNext,
      @NonNull ViewFlipper dlgIntroductionFlipper, @NonNull LinearLayout dlgIntroductionLayoutMain,
      @NonNull IntroductionPageBinding dlgIntroductionPage0,
      @NonNull IntroductionPageBinding dlgIntroductionPage1,
      @NonNull TextView dlgIntroductionPaging) {
    this.rootView = rootView;
    this.dlgIntroductionButtonBack = dlgIntroductionButtonBack;
    this.dlgIntroductionButtonNext = dlgIntroductionButtonNext;
    this.dlgIntroductionFlipper = dlgIntroductionFlipper;
    this.dlgIntroductionLayoutMain = dlgIntroductionLayoutMain;
    this.dlgIntroductionPage0 = dlgIntroductionPage0;
    this.dlgIntroductionPage1 = dlgIntroductionPage1;
    this.dlgIntroductionPaging = dlgIntroductionPaging;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root. When attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntroductionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The reported id follows the lookup order: back button, next button, flipper, page 0, page
      // 1, paging text. If the flipper and the paging text are both absent, only
      // dlg_introduction_flipper is named.
      id = R.id.dlg_introduction_button_back;
      AppCompatButton dlgIntroductionButtonBack = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dlgIntroductionButtonBack == null) {
        break missingId;
      }

      id = R.id.dlg_introduction_button_next;
      AppCompatButton dlgIntroductionButtonNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dlgIntroductionButtonNext == null) {
        break missingId;
      }

      id = R.id.dlg_introduction_flipper;
      ViewFlipper dlgIntroductionFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (dlgIntroductionFlipper == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it leaves id unchanged and cannot trigger the
      // error.
      LinearLayout dlgIntroductionLayoutMain = (LinearLayout) rootView;

      id = R.id.dlg_introduction_page_0;
      View dlgIntroductionPage0 = ViewBindings.findChildViewById(rootView, id);
      if (dlgIntroductionPage0 == null) {
        break missingId;
      }
      // Any exception from IntroductionPageBinding.bind propagates out of this method, and page 1
      // and the paging text are then not checked.
      IntroductionPageBinding binddlgIntroductionPage0 = IntroductionPageBinding.bind(dlgIntroductionPage0);

      id = R.id.dlg_introduction_page_1;
      View dlgIntroductionPage1 = ViewBindings.findChildViewById(rootView, id);
      if (dlgIntroductionPage1 == null) {
        break missingId;
      }
      IntroductionPageBinding binddlgIntroductionPage1 = IntroductionPageBinding.bind(dlgIntroductionPage1);

      id = R.id.dlg_introduction_paging;
      TextView dlgIntroductionPaging = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgIntroductionPaging == null) {
        break missingId;
      }

      return new DialogIntroductionBinding((LinearLayout) rootView, dlgIntroductionButtonBack,
          dlgIntroductionButtonNext, dlgIntroductionFlipper, dlgIntroductionLayoutMain,
          binddlgIntroductionPage0, binddlgIntroductionPage1, dlgIntroductionPaging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
