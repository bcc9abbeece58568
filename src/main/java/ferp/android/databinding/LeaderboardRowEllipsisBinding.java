/*
 * Binds a leaderboard row layout whose root is a TableRow holding one TextView with id
 * lb_ellipsis. LeaderboardBinding calls bind on the views it finds for its two ellipsis rows, so a
 * row missing that TextView makes the outer bind fail with this class's error.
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

public final class LeaderboardRowEllipsisBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView lbEllipsis;

    public LeaderboardRowEllipsisBinding(@NonNull TableRow rootView,
            @NonNull TextView lbEllipsis) {
        this.rootView = rootView;
        this.lbEllipsis = lbEllipsis;
    }

    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaderboardRowEllipsisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardRowEllipsisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the row itself is returned; the row is added to parent
        // below only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.leaderboard_row_ellipsis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardRowEllipsisBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lb_ellipsis;
            TextView lbEllipsis = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbEllipsis == null) {
                break missingId;
            }

            // A root that is not a TableRow fails this cast with ClassCastException.
            return new LeaderboardRowEllipsisBinding((TableRow) rootView, lbEllipsis);
        }
        // Here id can only be lb_ellipsis, the single required child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
