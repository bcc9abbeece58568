/*
 * Wraps an inflated leaderboard row, a TableRow, and keeps direct references to its name, place
 * and rating text views so callers can set them without repeated lookups. Callers either inflate
 * the layout through one of the two inflate methods or pass an existing row to bind. Both paths
 * end in bind, which resolves the three children and builds the immutable holder.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class LeaderboardRowMajorBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView lbName;
    @NonNull
    public final TextView lbPlace;
    @NonNull
    public final TextView lbRating;

    public LeaderboardRowMajorBinding(@NonNull TableRow rootView, @NonNull TextView lbName,
            @NonNull TextView lbPlace, @NonNull TextView lbRating) {
        this.rootView = rootView;
        this.lbName = lbName;
        this.lbPlace = lbPlace;
        this.lbRating = lbRating;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public TableRow getRootView() {
        return rootView;
    }

    @NonNull
    public static LeaderboardRowMajorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardRowMajorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout params, and addView below
        // does the attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.leaderboard_row_major, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardRowMajorBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.lb_name;
            TextView lbName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbName == null) {
                break missingId;
            }

            id = R.id.lb_place;
            TextView lbPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbPlace == null) {
                break missingId;
            }

            id = R.id.lb_rating;
            TextView lbRating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbRating == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a TableRow; any other root type
            // fails with ClassCastException.
            return new LeaderboardRowMajorBinding((TableRow) rootView, lbName, lbPlace, lbRating);
        }
        // id still holds the id of the lookup that came back null, so the message names the first
        // missing child, e.g. lb_place when only lb_name was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
