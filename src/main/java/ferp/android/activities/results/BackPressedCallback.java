/*
 * Handles the back press for three owners, picking one by `classId`. With 0 the owner is the
 * `Results` activity, with 1 it is a Kotlin one-argument function that receives this callback, and
 * any other value treats it as a `Hall`. The callback is created enabled, so it takes every back
 * press while registered.
 */
package ferp.android.activities.results;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;

import kotlin.jvm.functions.Function1;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final int classId;
    public final Object owner;

    public BackPressedCallback(Object owner, int classId) {
        super(true);
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        int i = this.classId;
        Object obj = this.owner;
        // Starts false and becomes true only when the "offline" extra is true. A missing extra
        // defaults to true.
        boolean offline = false;
        switch (i) {
            case 0:
                Results results = (Results) obj;
                FragmentManager fragmentManager = results.getSupportFragmentManager();
                Intent intent = results.getIntent();
                Leaderboard leaderboard = (Leaderboard) fragmentManager.findFragmentByTag(Results.LEADERBOARD_FRAGMENT_TAG);
                // The leaderboard fragment gets the press first, and if it consumes it nothing
                // else happens here.
                if (leaderboard == null || !leaderboard.onBackPressed()) {
                    // Only a results screen opened at game end ("over") navigates somewhere.
                    // Otherwise the activity just finishes.
                    if (intent.getBooleanExtra("over", false)) {
                        if (intent.getBooleanExtra("offline", true)) {
                            offline = true;
                        }
                        if (offline) {
                            results.startActivity(new Intent(results.getApplicationContext(), Entrance.class));
                        } else {
                            Hall.show(results);
                        }
                    }
                    results.finish();
                    return;
                }
                return;
            case 1:
                ((Function1) obj).invoke(this);
                return;
            default:
                Hall hall = (Hall) obj;
                // The hall menu gets the press first, and the hall is exited only when the menu
                // does not consume it.
                if (!hall.menu.onBackPressed()) {
                    hall.exitHall();
                }
                return;
        }
    }
}
