/*
 * Holds typed references to the views of the help layout. inflate builds the tree from
 * R.layout.help and hands its root to bind, which looks up each required child by id and passes
 * them, with the root, to the constructor. The root must be a LinearLayout, and it is also stored
 * as tabRelativeLayout, so that field and getRoot return the same object. The first id that cannot
 * be found ends bind with a NullPointerException naming it.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ferp.android.R;

public final class HelpBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout helpFragmentContainer;

    @NonNull
    public final WebView helpWebview;

    @NonNull
    public final TabItem tabAbout;

    @NonNull
    public final TabItem tabHowto;

    @NonNull
    public final TabLayout tabLayoutHelp;

    /**
     * Taken from the root view itself rather than from a lookup, so it is the same instance as
     * rootView.
     */
    @NonNull
    public final LinearLayout tabRelativeLayout;

    @NonNull
    public final TabItem tabWiki;

    public HelpBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout helpFragmentContainer,
            @NonNull WebView helpWebview, @NonNull TabItem tabAbout, @NonNull TabItem tabHowto,
            @NonNull TabLayout tabLayoutHelp, @NonNull LinearLayout tabRelativeLayout,
            @NonNull TabItem tabWiki) {
        this.rootView = rootView;
        this.helpFragmentContainer = helpFragmentContainer;
        this.helpWebview = helpWebview;
        this.tabAbout = tabAbout;
        this.tabHowto = tabHowto;
        this.tabLayoutHelp = tabLayoutHelp;
        this.tabRelativeLayout = tabRelativeLayout;
        this.tabWiki = tabWiki;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that LayoutInflater returns the inflated layout
        // root rather than the parent. Passing parent still lets the root's layout attributes be
        // resolved against it, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.help, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of this labeled block leaves
        // id set to the first missing view, which the code after the block turns into the error
        // message.
        missingId: {
            id = R.id.help_fragment_container;
            // findChildViewById searches below rootView's children, never rootView itself; a view
            // with this id but another type fails the cast with ClassCastException instead of
            // taking the missing-id path.
            FrameLayout helpFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (helpFragmentContainer == null) {
                break missingId;
            }
            id = R.id.help_webview;
            WebView helpWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (helpWebview == null) {
                break missingId;
            }
            id = R.id.tab_about;
            TabItem tabAbout = (TabItem) ViewBindings.findChildViewById(rootView, id);
            if (tabAbout == null) {
                break missingId;
            }
            id = R.id.tab_howto;
            TabItem tabHowto = (TabItem) ViewBindings.findChildViewById(rootView, id);
            if (tabHowto == null) {
                break missingId;
            }
            id = R.id.tab_layout_help;
            TabLayout tabLayoutHelp = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutHelp == null) {
                break missingId;
            }

            LinearLayout tabRelativeLayout = (LinearLayout) rootView;

            id = R.id.tab_wiki;
            TabItem tabWiki = (TabItem) ViewBindings.findChildViewById(rootView, id);
            if (tabWiki == null) {
                break missingId;
            }

            return new HelpBinding((LinearLayout) rootView, helpFragmentContainer, helpWebview,
                    tabAbout, tabHowto, tabLayoutHelp, tabRelativeLayout, tabWiki);
        }
        // Reached only through a break; getResourceName yields the full resource name of the id
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
