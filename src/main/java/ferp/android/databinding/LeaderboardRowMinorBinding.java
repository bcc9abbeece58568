/*
 * Holds typed references to the four text views of the secondary leaderboard row, two
 * label-and-value pairs for games and pool, under a TableRow root. Both inflate overloads lead
 * into bind, which finds every child by id and either returns a complete holder or throws, so no
 * field is left null.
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

public final class LeaderboardRowMinorBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView lbGames;
    @NonNull
    public final TextView lbGamesValue;
    @NonNull
    public final TextView lbPool;
    @NonNull
    public final TextView lbPoolValue;

    public LeaderboardRowMinorBinding(@NonNull TableRow rootView, @NonNull TextView lbGames,
            @NonNull TextView lbGamesValue, @NonNull TextView lbPool,
            @NonNull TextView lbPoolValue) {
        this.rootView = rootView;
        this.lbGames = lbGames;
        this.lbGamesValue = lbGamesValue;
        this.lbPool = lbPool;
        this.lbPoolValue = lbPoolValue;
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
    public static LeaderboardRowMinorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a table itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardRowMinorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from returning the parent instead of the row; the parent,
        // when given, still supplies layout params, and it must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.leaderboard_row_minor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardRowMinorBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.lb_games;
            // Each cast to TextView trusts the layout: a view with this id but of another type
            // throws ClassCastException rather than being reported as missing.
            TextView lbGames = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbGames == null) {
                break missingId;
            }

            id = R.id.lb_games_value;
            TextView lbGamesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbGamesValue == null) {
                break missingId;
            }

            id = R.id.lb_pool;
            TextView lbPool = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbPool == null) {
                break missingId;
            }

            id = R.id.lb_pool_value;
            TextView lbPoolValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbPoolValue == null) {
                break missingId;
            }

            // Reached only if all four lookups succeeded; the root itself must be a TableRow.
            return new LeaderboardRowMinorBinding((TableRow) rootView, lbGames, lbGamesValue,
                    lbPool, lbPoolValue);
        }
        // The lookups run in a fixed order, so with both lb_games and lb_pool absent the message
        // names lb_games.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
