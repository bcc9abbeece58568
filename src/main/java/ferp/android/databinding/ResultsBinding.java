/*
 * Binds the results layout: a TabLayout with statistics and top-10 tab items, plus a FrameLayout
 * that holds the shown content, all under a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind finds the four children by ID and stops at the first one that is missing. The
 * root is stored both privately and in the public tabRelativeLayout field, so those two names
 * refer to one view.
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

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ferp.android.R;

public final class ResultsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout resultsFragmentContainer;

    @NonNull
    public final TabLayout tabLayoutResults;

    /**
     * The same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final LinearLayout tabRelativeLayout;

    @NonNull
    public final TabItem tabStatistics;

    @NonNull
    public final TabItem tabTop10;

    public ResultsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout resultsFragmentContainer,
            @NonNull TabLayout tabLayoutResults, @NonNull LinearLayout tabRelativeLayout,
            @NonNull TabItem tabStatistics, @NonNull TabItem tabTop10) {
        this.rootView = rootView;
        this.resultsFragmentContainer = resultsFragmentContainer;
        this.tabLayoutResults = tabLayoutResults;
        this.tabRelativeLayout = tabRelativeLayout;
        this.tabStatistics = tabStatistics;
        this.tabTop10 = tabTop10;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed with attach false so that it can shape the layout parameters. A
     * separate addView attaches when requested.
     */
    @NonNull
    public static ResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultsBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception can name the child that was absent. For example,
        // if the container and tab layout are found but tab_statistics is not, the message names
        // tab_statistics.
        int id;
        missingId: {
            id = R.id.results_fragment_container;
            FrameLayout resultsFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (resultsFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout_results;
            TabLayout tabLayoutResults = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutResults == null) {
                break missingId;
            }

            // The tab layout container is the root view itself
            LinearLayout tabRelativeLayout = (LinearLayout) rootView;

            // The tab items are searched under the whole root, not only under the TabLayout, so
            // they are found wherever they sit in the tree.
            id = R.id.tab_statistics;
            TabItem tabStatistics = (TabItem) ViewBindings.findChildViewById(rootView, id);
            if (tabStatistics == null) {
                break missingId;
            }

            id = R.id.tab_top10;
            TabItem tabTop10 = (TabItem) ViewBindings.findChildViewById(rootView, id);
            if (tabTop10 == null) {
                break missingId;
            }

            // The cast root fills both root parameters.
            return new ResultsBinding(tabRelativeLayout, resultsFragmentContainer, tabLayoutResults,
                    tabRelativeLayout, tabStatistics, tabTop10);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
