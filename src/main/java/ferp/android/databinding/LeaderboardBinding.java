/*
 * Binds the leaderboard layout: a SwipeRefreshLayout root holding a ScrollView and twenty-four row
 * views, each wrapped in its own row binding. inflate builds the tree from R.layout.leaderboard
 * and passes its root to bind. bind finds every row by id, binds it through
 * LeaderboardRowEllipsisBinding, LeaderboardRowMajorBinding or LeaderboardRowMinorBinding, and
 * hands the results to the constructor. Lookups run in a fixed order, and the first id not found
 * ends bind with a NullPointerException naming it. The root is also stored as
 * leaderboardSwipeRefreshLayout, so getRoot and that field return the same object.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ferp.android.R;

public final class LeaderboardBinding {
    /**
     * The root of the inflated layout; bind requires it to be a SwipeRefreshLayout, and the same
     * instance is exposed publicly as leaderboardSwipeRefreshLayout.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Each row field wraps the binding of the view found under the matching lb_row_ id. The
     * suffixes in use are 10 and 12 for ellipsis rows, and 0 to 9 plus 11 for both major and minor
     * rows.
     */
    @NonNull
    public final LeaderboardRowEllipsisBinding lbRowEllipsis10;

    @NonNull
    public final LeaderboardRowEllipsisBinding lbRowEllipsis12;

    /**
     * Every major and minor binding wraps a distinct view with its own id. The constructor stores
     * whatever it is given without checks, so only bind guarantees these are non-null.
     */
    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor0;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor1;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor11;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor2;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor3;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor4;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor5;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor6;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor7;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor8;

    @NonNull
    public final LeaderboardRowMajorBinding lbRowMajor9;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor0;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor1;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor11;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor2;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor3;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor4;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor5;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor6;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor7;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor8;

    @NonNull
    public final LeaderboardRowMinorBinding lbRowMinor9;

    /**
     * Found by id under the root, unlike the swipe layout field, which is the root itself.
     */
    @NonNull
    public final ScrollView leaderboardScroll;

    @NonNull
    public final SwipeRefreshLayout leaderboardSwipeRefreshLayout;

    public LeaderboardBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull LeaderboardRowEllipsisBinding lbRowEllipsis10,
            @NonNull LeaderboardRowEllipsisBinding lbRowEllipsis12,
            @NonNull LeaderboardRowMajorBinding lbRowMajor0,
            @NonNull LeaderboardRowMajorBinding lbRowMajor1,
            @NonNull LeaderboardRowMajorBinding lbRowMajor11,
            @NonNull LeaderboardRowMajorBinding lbRowMajor2,
            @NonNull LeaderboardRowMajorBinding lbRowMajor3,
            @NonNull LeaderboardRowMajorBinding lbRowMajor4,
            @NonNull LeaderboardRowMajorBinding lbRowMajor5,
            @NonNull LeaderboardRowMajorBinding lbRowMajor6,
            @NonNull LeaderboardRowMajorBinding lbRowMajor7,
            @NonNull LeaderboardRowMajorBinding lbRowMajor8,
            @NonNull LeaderboardRowMajorBinding lbRowMajor9,
            @NonNull LeaderboardRowMinorBinding lbRowMinor0,
            @NonNull LeaderboardRowMinorBinding lbRowMinor1,
            @NonNull LeaderboardRowMinorBinding lbRowMinor11,
            @NonNull LeaderboardRowMinorBinding lbRowMinor2,
            @NonNull LeaderboardRowMinorBinding lbRowMinor3,
            @NonNull LeaderboardRowMinorBinding lbRowMinor4,
            @NonNull LeaderboardRowMinorBinding lbRowMinor5,
            @NonNull LeaderboardRowMinorBinding lbRowMinor6,
            @NonNull LeaderboardRowMinorBinding lbRowMinor7,
            @NonNull LeaderboardRowMinorBinding lbRowMinor8,
            @NonNull LeaderboardRowMinorBinding lbRowMinor9,
            @NonNull ScrollView leaderboardScroll,
            @NonNull SwipeRefreshLayout leaderboardSwipeRefreshLayout) {
        this.rootView = rootView;
        this.lbRowEllipsis10 = lbRowEllipsis10;
        this.lbRowEllipsis12 = lbRowEllipsis12;
        this.lbRowMajor0 = lbRowMajor0;
        this.lbRowMajor1 = lbRowMajor1;
        this.lbRowMajor11 = lbRowMajor11;
        this.lbRowMajor2 = lbRowMajor2;
        this.lbRowMajor3 = lbRowMajor3;
        this.lbRowMajor4 = lbRowMajor4;
        this.lbRowMajor5 = lbRowMajor5;
        this.lbRowMajor6 = lbRowMajor6;
        this.lbRowMajor7 = lbRowMajor7;
        this.lbRowMajor8 = lbRowMajor8;
        this.lbRowMajor9 = lbRowMajor9;
        this.lbRowMinor0 = lbRowMinor0;
        this.lbRowMinor1 = lbRowMinor1;
        this.lbRowMinor11 = lbRowMinor11;
        this.lbRowMinor2 = lbRowMinor2;
        this.lbRowMinor3 = lbRowMinor3;
        this.lbRowMinor4 = lbRowMinor4;
        this.lbRowMinor5 = lbRowMinor5;
        this.lbRowMinor6 = lbRowMinor6;
        this.lbRowMinor7 = lbRowMinor7;
        this.lbRowMinor8 = lbRowMinor8;
        this.lbRowMinor9 = lbRowMinor9;
        this.leaderboardScroll = leaderboardScroll;
        this.leaderboardSwipeRefreshLayout = leaderboardSwipeRefreshLayout;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached, and the layout attributes of its root
        // element are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that LayoutInflater returns the leaderboard root itself.
        // When attachToParent is true, the root is added to parent afterwards, which then requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardBinding bind(@NonNull View rootView) {
        // Declared up front; each is assigned only after its own lookup succeeds and is read only
        // by the return at the end of the block, so none is used unassigned after a break.
        LeaderboardRowEllipsisBinding lbRowEllipsis10;
        LeaderboardRowEllipsisBinding lbRowEllipsis12;
        LeaderboardRowMajorBinding lbRowMajor0;
        LeaderboardRowMajorBinding lbRowMajor1;
        LeaderboardRowMajorBinding lbRowMajor11;
        LeaderboardRowMajorBinding lbRowMajor2;
        LeaderboardRowMajorBinding lbRowMajor3;
        LeaderboardRowMajorBinding lbRowMajor4;
        LeaderboardRowMajorBinding lbRowMajor5;
        LeaderboardRowMajorBinding lbRowMajor6;
        LeaderboardRowMajorBinding lbRowMajor7;
        LeaderboardRowMajorBinding lbRowMajor8;
        LeaderboardRowMajorBinding lbRowMajor9;
        LeaderboardRowMinorBinding lbRowMinor0;
        LeaderboardRowMinorBinding lbRowMinor1;
        LeaderboardRowMinorBinding lbRowMinor11;
        LeaderboardRowMinorBinding lbRowMinor2;
        LeaderboardRowMinorBinding lbRowMinor3;
        LeaderboardRowMinorBinding lbRowMinor4;
        LeaderboardRowMinorBinding lbRowMinor5;
        LeaderboardRowMinorBinding lbRowMinor6;
        LeaderboardRowMinorBinding lbRowMinor7;
        LeaderboardRowMinorBinding lbRowMinor8;
        LeaderboardRowMinorBinding lbRowMinor9;
        ScrollView leaderboardScroll;
        // Holds the id of the lookup in progress; after a break it names the first missing view.
        int id;
        // The lookups run in name order rather than numeric order, so lb_row_major_11 is checked
        // between lb_row_major_1 and lb_row_major_2. If both lb_row_major_2 and lb_row_major_11
        // were missing, the error would name lb_row_major_11, because it is reached first.
        missingId: {
            id = R.id.lb_row_ellipsis_10;
            // ViewBindings.findChildViewById searches the subtrees under rootView's children, so a
            // row can sit at any depth, for example inside the ScrollView, and still be found.
            View lbRowEllipsis10View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowEllipsis10View == null) {
                break missingId;
            }
            // The nested bind runs immediately after a successful lookup.
            // LeaderboardRowEllipsisBinding.bind throws its own NullPointerException if the row
            // lacks lb_ellipsis, and that exception leaves this method uncaught before any later
            // row is examined.
            lbRowEllipsis10 = LeaderboardRowEllipsisBinding.bind(lbRowEllipsis10View);

            id = R.id.lb_row_ellipsis_12;
            View lbRowEllipsis12View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowEllipsis12View == null) {
                break missingId;
            }
            lbRowEllipsis12 = LeaderboardRowEllipsisBinding.bind(lbRowEllipsis12View);

            // Each found major row view goes straight to LeaderboardRowMajorBinding.bind before
            // the next id is looked up, so whatever that call does with the view happens in this
            // same order.
            id = R.id.lb_row_major_0;
            View lbRowMajor0View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor0View == null) {
                break missingId;
            }
            lbRowMajor0 = LeaderboardRowMajorBinding.bind(lbRowMajor0View);

            id = R.id.lb_row_major_1;
            View lbRowMajor1View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor1View == null) {
                break missingId;
            }
            lbRowMajor1 = LeaderboardRowMajorBinding.bind(lbRowMajor1View);

            // Looked up here, after suffix 1 and before suffix 2, and passed to the constructor in
            // that same position.
            id = R.id.lb_row_major_11;
            View lbRowMajor11View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor11View == null) {
                break missingId;
            }
            lbRowMajor11 = LeaderboardRowMajorBinding.bind(lbRowMajor11View);

            id = R.id.lb_row_major_2;
            View lbRowMajor2View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor2View == null) {
                break missingId;
            }
            lbRowMajor2 = LeaderboardRowMajorBinding.bind(lbRowMajor2View);

            id = R.id.lb_row_major_3;
            View lbRowMajor3View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor3View == null) {
                break missingId;
            }
            lbRowMajor3 = LeaderboardRowMajorBinding.bind(lbRowMajor3View);

            id = R.id.lb_row_major_4;
            View lbRowMajor4View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor4View == null) {
                break missingId;
            }
            lbRowMajor4 = LeaderboardRowMajorBinding.bind(lbRowMajor4View);

            id = R.id.lb_row_major_5;
            View lbRowMajor5View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor5View == null) {
                break missingId;
            }
            lbRowMajor5 = LeaderboardRowMajorBinding.bind(lbRowMajor5View);

            id = R.id.lb_row_major_6;
            View lbRowMajor6View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor6View == null) {
                break missingId;
            }
            lbRowMajor6 = LeaderboardRowMajorBinding.bind(lbRowMajor6View);

            id = R.id.lb_row_major_7;
            View lbRowMajor7View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor7View == null) {
                break missingId;
            }
            lbRowMajor7 = LeaderboardRowMajorBinding.bind(lbRowMajor7View);

            id = R.id.lb_row_major_8;
            View lbRowMajor8View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor8View == null) {
                break missingId;
            }
            lbRowMajor8 = LeaderboardRowMajorBinding.bind(lbRowMajor8View);

            id = R.id.lb_row_major_9;
            View lbRowMajor9View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMajor9View == null) {
                break missingId;
            }
            lbRowMajor9 = LeaderboardRowMajorBinding.bind(lbRowMajor9View);

            // Minor rows follow the same pattern with LeaderboardRowMinorBinding.bind, starting
            // again from suffix 0 only after all eleven major rows have been found and bound.
            id = R.id.lb_row_minor_0;
            View lbRowMinor0View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor0View == null) {
                break missingId;
            }
            lbRowMinor0 = LeaderboardRowMinorBinding.bind(lbRowMinor0View);

            id = R.id.lb_row_minor_1;
            View lbRowMinor1View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor1View == null) {
                break missingId;
            }
            lbRowMinor1 = LeaderboardRowMinorBinding.bind(lbRowMinor1View);

            id = R.id.lb_row_minor_11;
            View lbRowMinor11View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor11View == null) {
                break missingId;
            }
            lbRowMinor11 = LeaderboardRowMinorBinding.bind(lbRowMinor11View);

            id = R.id.lb_row_minor_2;
            View lbRowMinor2View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor2View == null) {
                break missingId;
            }
            lbRowMinor2 = LeaderboardRowMinorBinding.bind(lbRowMinor2View);

            id = R.id.lb_row_minor_3;
            View lbRowMinor3View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor3View == null) {
                break missingId;
            }
            lbRowMinor3 = LeaderboardRowMinorBinding.bind(lbRowMinor3View);

            id = R.id.lb_row_minor_4;
            View lbRowMinor4View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor4View == null) {
                break missingId;
            }
            lbRowMinor4 = LeaderboardRowMinorBinding.bind(lbRowMinor4View);

            id = R.id.lb_row_minor_5;
            View lbRowMinor5View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor5View == null) {
                break missingId;
            }
            lbRowMinor5 = LeaderboardRowMinorBinding.bind(lbRowMinor5View);

            id = R.id.lb_row_minor_6;
            View lbRowMinor6View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor6View == null) {
                break missingId;
            }
            lbRowMinor6 = LeaderboardRowMinorBinding.bind(lbRowMinor6View);

            id = R.id.lb_row_minor_7;
            View lbRowMinor7View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor7View == null) {
                break missingId;
            }
            lbRowMinor7 = LeaderboardRowMinorBinding.bind(lbRowMinor7View);

            id = R.id.lb_row_minor_8;
            View lbRowMinor8View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor8View == null) {
                break missingId;
            }
            lbRowMinor8 = LeaderboardRowMinorBinding.bind(lbRowMinor8View);

            // The last row lookup; reaching the next step means all twenty-four row views were
            // found and bound.
            id = R.id.lb_row_minor_9;
            View lbRowMinor9View = ViewBindings.findChildViewById(rootView, id);
            if (lbRowMinor9View == null) {
                break missingId;
            }
            lbRowMinor9 = LeaderboardRowMinorBinding.bind(lbRowMinor9View);

            id = R.id.leaderboard_scroll;
            // The scroll view is looked up after every row, so a layout missing both a row and the
            // scroll view reports the row. A view with this id that is not a ScrollView fails the
            // cast with ClassCastException.
            leaderboardScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (leaderboardScroll == null) {
                break missingId;
            }

            // findChildViewById never returns the root itself, so this field is taken by casting
            // rootView; a root of any other type throws ClassCastException here.
            SwipeRefreshLayout leaderboardSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

            // The argument order follows the constructor's parameter list, which is in name order,
            // not numeric order. Two rows of the same binding type passed in swapped positions
            // would still compile and be stored under each other's fields.
            return new LeaderboardBinding((SwipeRefreshLayout) rootView, lbRowEllipsis10,
                    lbRowEllipsis12, lbRowMajor0, lbRowMajor1, lbRowMajor11, lbRowMajor2,
                    lbRowMajor3, lbRowMajor4, lbRowMajor5, lbRowMajor6, lbRowMajor7, lbRowMajor8,
                    lbRowMajor9, lbRowMinor0, lbRowMinor1, lbRowMinor11, lbRowMinor2, lbRowMinor3,
                    lbRowMinor4, lbRowMinor5, lbRowMinor6, lbRowMinor7, lbRowMinor8, lbRowMinor9,
                    leaderboardScroll, leaderboardSwipeRefreshLayout);
        }
        // Reached only through a break; getResourceName converts the stored id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
