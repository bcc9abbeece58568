/*
 * Holds typed references to the eight TextViews of the misere_row_descending layout, named for
 * ranks 7 through 10, J, Q, K and A, under a LinearLayout root. Both inflate overloads end in
 * bind, and bind can also be called directly on a view that already holds this hierarchy. bind
 * looks up each child by ID and either builds the binding or throws, naming the first ID it could
 * not find. The instance keeps only these final references, so it stays tied to the one view tree
 * it was built from.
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

import ferp.android.R;

public final class MisereRowDescendingBinding {
    /**
     * Kept private and reached through getRoot or getRootLayout, which return this same object
     * typed as View or LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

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

    /**
     * Stores its arguments as given. bind is the path that checks each one for null before calling
     * this.
     */
    public MisereRowDescendingBinding(@NonNull LinearLayout rootView, @NonNull TextView misereRank10,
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

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static MisereRowDescendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false so that it still supplies layout
     * parameters for the root. Attaching, when asked, happens afterwards through addView, so bind
     * always receives the inflated root itself rather than the parent.
     */
    @NonNull
    public static MisereRowDescendingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.misere_row_descending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MisereRowDescendingBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it holding the ID that failed. For
        // example, if misere_rank_10 and misere_rank_7 are found but misere_rank_8 is not, the
        // message names misere_rank_8 and the later lookups never run.
        int id;
        missingId: {
            id = R.id.misere_rank_10;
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

            // Casting the root to LinearLayout means a root of another type fails here with a
            // ClassCastException, even when all eight children exist.
            return new MisereRowDescendingBinding((LinearLayout) rootView, misereRank10, misereRank7,
                    misereRank8, misereRank9, misereRankA, misereRankJ, misereRankK, misereRankQ);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
