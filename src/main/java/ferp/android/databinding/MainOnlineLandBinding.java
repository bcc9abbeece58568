/*
 * Ties the main_online_land layout to typed references. inflate builds the view tree and hands it
 * to bind, which looks up every required child by id, wraps the input_frame1 subtree in its own
 * BtnContractBinding, and only then calls the constructor. The resulting object holds final
 * references to the root FrameLayout and twenty-two children, so callers reach views through
 * fields instead of repeated lookups. Each bind call searches the given tree afresh and fails with
 * a NullPointerException naming the first id it cannot find.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;

import ferp.android.R;
import ferp.android.layouts.HorizontalLayout;
import ferp.android.views.MenuView;
import ferp.android.views.table.TableView;
import ferp.android.widgets.buttons.BidButton;
import ferp.android.widgets.buttons.TextButton;

public final class MainOnlineLandBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind gets it by casting the view it was given, so a top element that
   * is not a FrameLayout fails with ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adBannerSimple;

  @NonNull
  public final AdView adBannerSmart;

  @NonNull
  public final BidButton bid;

  @NonNull
  public final TextButton drop;

  @NonNull
  public final HorizontalLayout inputFrame0;

  /**
   * Not a view but a nested binding over the input_frame1 subtree, so that subtree's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final BtnContractBinding inputFrame1;

  @NonNull
  public final TextButton layDown;

  @NonNull
  public final TextButton layDown2;

  @NonNull
  public final MenuView mainMenu;

  @NonNull
  public final TextButton misere;

  @NonNull
  public final TextButton misereCatch;

  @NonNull
  public final TextButton miserePlay;

  @NonNull
  public final TextButton pass;

  @NonNull
  public final TextButton stand;

  @NonNull
  public final TextButton stand2;

  @NonNull
  public final TableView table;

  @NonNull
  public final TextButton tricking10Agree;

  @NonNull
  public final TextButton tricking10Play;

  @NonNull
  public final TextButton whistFull;

  @NonNull
  public final TextButton whistHalf;

  @NonNull
  public final TextButton whistPass;

  @NonNull
  public final TextButton without3;

  /**
   * Stores each argument unchanged and performs no lookups or checks; bind is the path that
   * verifies every view exists before calling it.
   */
  public MainOnlineLandBinding(@NonNull FrameLayout rootView, @NonNull AdView adBannerSimple,
      @NonNull AdView adBannerSmart, @NonNull BidButton bid, @NonNull TextButton drop,
      @NonNull HorizontalLayout inputFrame0, @NonNull BtnContractBinding inputFrame1,
      @NonNull TextButton layDown, @NonNull TextButton layDown2, @NonNull MenuView mainMenu,
      @NonNull TextButton misere, @NonNull TextButton misereCatch, @NonNull TextButton miserePlay,
      @NonNull TextButton pass, @NonNull TextButton stand, @NonNull TextButton stand2,
      @NonNull TableView table, @NonNull TextButton tricking10Agree,
      @NonNull TextButton tricking10Play, @NonNull TextButton whistFull,
      @NonNull TextButton whistHalf, @NonNull TextButton whistPass, @NonNull TextButton without3) {
    this.rootView = rootView;
    this.adBannerSimple = adBannerSimple;
    this.adBannerSmart = adBannerSmart;
    this.bid = bid;
    this.drop = drop;
    this.inputFrame0 = inputFrame0;
    this.inputFrame1 = inputFrame1;
    this.layDown = layDown;
    this.layDown2 = layDown2;
    this.mainMenu = mainMenu;
    this.misere = misere;
    this.misereCatch = misereCatch;
    this.miserePlay = miserePlay;
    this.pass = pass;
    this.stand = stand;
    this.stand2 = stand2;
    this.table = table;
    this.tricking10Agree = tricking10Agree;
    this.tricking10Play = tricking10Play;
    this.whistFull = whistFull;
    this.whistHalf = whistHalf;
    this.whistPass = whistPass;
    this.without3 = without3;
  }

  /**
   * Returns the same FrameLayout given at construction, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static MainOnlineLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params and inflate returns the layout's own root for bind; attachment is then done by
   * addView. With attachToParent true the parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static MainOnlineLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_online_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one by one in a fixed order and stops at the first absent one, so with
   * several missing views only the earliest in this sequence is reported; if both bid and table
   * are missing, the message names bid.
   */
  @NonNull
  public static MainOnlineLandBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup just failed, which the exception message needs.
    int id;
    missingId: {
      id = R.id.ad_banner_simple;
      // The cast expects this id to be on an AdView; a view of another type throws
      // ClassCastException here instead of reaching the missing-id message.
      AdView adBannerSimple = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adBannerSimple == null) {
        break missingId;
      }

      id = R.id.ad_banner_smart;
      AdView adBannerSmart = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adBannerSmart == null) {
        break missingId;
      }

      id = R.id.bid;
      BidButton bid = (BidButton) ViewBindings.findChildViewById(rootView, id);
      if (bid == null) {
        break missingId;
      }

      id = R.id.drop;
      TextButton drop = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (drop == null) {
        break missingId;
      }

      id = R.id.input_frame0;
      HorizontalLayout inputFrame0 = (HorizontalLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputFrame0 == null) {
        break missingId;
      }

      id = R.id.input_frame1;
      // Kept as a plain View because it is only passed to BtnContractBinding.bind, whose own
      // lookups on that subtree run before the remaining ids here are checked.
      View inputFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (inputFrame1 == null) {
        break missingId;
      }
      BtnContractBinding binding_inputFrame1 = BtnContractBinding.bind(inputFrame1);

      id = R.id.lay_down;
      TextButton layDown = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (layDown == null) {
        break missingId;
      }

      id = R.id.lay_down2;
      TextButton layDown2 = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (layDown2 == null) {
        break missingId;
      }

      id = R.id.main_menu;
      MenuView mainMenu = (MenuView) ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.misere;
      TextButton misere = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (misere == null) {
        break missingId;
      }

      id = R.id.misere_catch;
      TextButton misereCatch = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (misereCatch == null) {
        break missingId;
      }

      id = R.id.misere_play;
      TextButton miserePlay = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (miserePlay == null) {
        break missingId;
      }

      id = R.id.pass;
      TextButton pass = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.stand;
      TextButton stand = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (stand == null) {
        break missingId;
      }

      id = R.id.stand2;
      TextButton stand2 = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (stand2 == null) {
        break missingId;
      }

      id = R.id.table;
      TableView table = (TableView) ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tricking10_agree;
      TextButton tricking10Agree = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (tricking10Agree == null) {
        break missingId;
      }

      id = R.id.tricking10_play;
      TextButton tricking10Play = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (tricking10Play == null) {
        break missingId;
      }

      id = R.id.whist_full;
      TextButton whistFull = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (whistFull == null) {
        break missingId;
      }

      id = R.id.whist_half;
      TextButton whistHalf = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (whistHalf == null) {
        break missingId;
      }

      id = R.id.whist_pass;
      TextButton whistPass = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (whistPass == null) {
        break missingId;
      }

      id = R.id.without3;
      TextButton without3 = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (without3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast happens here, after all children
      // were found.
      return new MainOnlineLandBinding((FrameLayout) rootView, adBannerSimple, adBannerSmart, bid,
          drop, inputFrame0, binding_inputFrame1, layDown, layDown2, mainMenu, misere, misereCatch,
          miserePlay, pass, stand, stand2, table, tricking10Agree, tricking10Play, whistFull,
          whistHalf, whistPass, without3);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message identifies which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
