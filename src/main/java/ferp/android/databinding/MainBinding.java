/*
 * Binds the main game screen layout, a FrameLayout root, to typed references for its bid and play
 * buttons, menu, table view, ad banners and input frames. bind walks the children in a fixed
 * order. Views that only some layout variants contain come back as nullable fields, and bind
 * throws on the first required view that is absent. The second input frame is wrapped in its own
 * nested binding, so its contents are reached through that object rather than through fields here.
 * Both inflate overloads end in bind, so every way of building this holder applies the same
 * checks.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import ferp.android.R;
import ferp.android.layouts.HorizontalLayout;
import ferp.android.views.MenuView;
import ferp.android.views.table.TableView;
import ferp.android.widgets.buttons.BidButton;
import ferp.android.widgets.buttons.TextButton;

public final class MainBinding {
    @NonNull
    private final FrameLayout rootView;

    @Nullable
    public final AdView ad2BannerSimple;
    @Nullable
    public final AdView ad2BannerSmart;
    @NonNull
    public final AdView adBannerSimple;
    @NonNull
    public final AdView adBannerSmart;
    @Nullable
    public final View adsMask;
    @NonNull
    public final BidButton bid;
    @NonNull
    public final TextButton drop;
    /**
     * Kept as an untyped View since only its presence is checked, not its class.
     */
    @NonNull
    public final View inputFrame0;
    /**
     * Holds a nested binding created by BtnContractBinding.bind from the view with id
     * input_frame1, rather than the view itself.
     */
    @NonNull
    public final BtnContractBinding inputFrame1;
    @Nullable
    public final HorizontalLayout inputFrame2;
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
    /**
     * A LinearLayout child with id root, separate from rootView, which is the FrameLayout returned
     * by getRoot.
     */
    @Nullable
    public final LinearLayout root;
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
     * Required, unlike the second pair of AdView banners.
     */
    @NonNull
    public final BannerAdView yandexBanner;

    /**
     * The nullability annotations mirror which lookups in bind are null-checked; a direct caller
     * must supply non-null values for the required ones.
     */
    public MainBinding(@NonNull FrameLayout rootView, @Nullable AdView ad2BannerSimple,
            @Nullable AdView ad2BannerSmart, @NonNull AdView adBannerSimple,
            @NonNull AdView adBannerSmart, @Nullable View adsMask, @NonNull BidButton bid,
            @NonNull TextButton drop, @NonNull View inputFrame0, @NonNull BtnContractBinding inputFrame1,
            @Nullable HorizontalLayout inputFrame2, @NonNull TextButton layDown,
            @NonNull TextButton layDown2, @NonNull MenuView mainMenu, @NonNull TextButton misere,
            @NonNull TextButton misereCatch, @NonNull TextButton miserePlay,
            @NonNull TextButton pass, @Nullable LinearLayout root, @NonNull TextButton stand,
            @NonNull TextButton stand2, @NonNull TableView table,
            @NonNull TextButton tricking10Agree, @NonNull TextButton tricking10Play,
            @NonNull TextButton whistFull, @NonNull TextButton whistHalf,
            @NonNull TextButton whistPass, @NonNull TextButton without3,
            @NonNull BannerAdView yandexBanner) {
        this.rootView = rootView;
        this.ad2BannerSimple = ad2BannerSimple;
        this.ad2BannerSmart = ad2BannerSmart;
        this.adBannerSimple = adBannerSimple;
        this.adBannerSmart = adBannerSmart;
        this.adsMask = adsMask;
        this.bid = bid;
        this.drop = drop;
        this.inputFrame0 = inputFrame0;
        this.inputFrame1 = inputFrame1;
        this.inputFrame2 = inputFrame2;
        this.layDown = layDown;
        this.layDown2 = layDown2;
        this.mainMenu = mainMenu;
        this.misere = misere;
        this.misereCatch = misereCatch;
        this.miserePlay = miserePlay;
        this.pass = pass;
        this.root = root;
        this.stand = stand;
        this.stand2 = stand2;
        this.table = table;
        this.tricking10Agree = tricking10Agree;
        this.tricking10Play = tricking10Play;
        this.whistFull = whistFull;
        this.whistHalf = whistHalf;
        this.whistPass = whistPass;
        this.without3 = without3;
        this.yandexBanner = yandexBanner;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller is responsible for placing getRoot() in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the FrameLayout itself rather than the
        // parent; addView then attaches it, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Look up each child; optional ones may be null, the first missing required one is reported by its id.
        int id;
        // Lookups run in alphabetical order of the ids, not screen order, so when several required
        // views are missing the exception names the alphabetically first, e.g. drop before pass.
        missingId: {
            // Optional lookups also assign id, but with no break after them the next lookup
            // overwrites the value, so only required ids can end up in the exception message.
            id = R.id.ad2_banner_simple;
            AdView ad2BannerSimple = (AdView) ViewBindings.findChildViewById(rootView, id);
            id = R.id.ad2_banner_smart;
            AdView ad2BannerSmart = (AdView) ViewBindings.findChildViewById(rootView, id);
            id = R.id.ad_banner_simple;
            // The cast happens before the null check; a null result casts without error, but a
            // view of another type under this id throws ClassCastException.
            AdView adBannerSimple = (AdView) ViewBindings.findChildViewById(rootView, id);
            if (adBannerSimple == null) {
                break missingId;
            }

            id = R.id.ad_banner_smart;
            AdView adBannerSmart = (AdView) ViewBindings.findChildViewById(rootView, id);
            if (adBannerSmart == null) {
                break missingId;
            }

            id = R.id.ads_mask;
            View adsMask = ViewBindings.findChildViewById(rootView, id);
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
            View inputFrame0 = ViewBindings.findChildViewById(rootView, id);
            if (inputFrame0 == null) {
                break missingId;
            }

            id = R.id.input_frame1;
            // Looked up as a plain View first so that a missing include is reported by this id
            // before the nested bind runs.
            View inputFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (inputFrame1 == null) {
                break missingId;
            }
            // Runs only after input_frame1 is confirmed present, so the nested bind never receives
            // null.
            BtnContractBinding binding_inputFrame1 = BtnContractBinding.bind(inputFrame1);

            id = R.id.input_frame2;
            // No null check: inputFrame2 may be absent, and the field then stays null.
            HorizontalLayout inputFrame2 = (HorizontalLayout) ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.root;
            // Optional; it is looked up among the children of rootView, so it is a different view
            // from the FrameLayout root.
            LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.yandex_banner;
            // Last required lookup; reaching the constructor below means every non-null field was
            // found.
            BannerAdView yandexBanner = (BannerAdView) ViewBindings.findChildViewById(rootView, id);
            if (yandexBanner == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a FrameLayout. Argument order must
            // match the constructor's 29 parameters, and because many are TextButtons, swapping
            // two of them would still compile.
            return new MainBinding((FrameLayout) rootView, ad2BannerSimple, ad2BannerSmart,
                    adBannerSimple, adBannerSmart, adsMask, bid, drop, inputFrame0,
                    binding_inputFrame1, inputFrame2, layDown, layDown2, mainMenu, misere,
                    misereCatch, miserePlay, pass, root, stand, stand2, table, tricking10Agree,
                    tricking10Play, whistFull, whistHalf, whistPass, without3, yandexBanner);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // misere button is reported by that name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
