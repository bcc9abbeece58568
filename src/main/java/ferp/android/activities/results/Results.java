/*
 * Shows a profile's statistics and leaderboard in two tabs, for the regular or online profile
 * picked by the intent's "offline" extra. `show` builds the intent with the "over" and "offline"
 * extras, which `getProfileManager`, the statistics fragment and the back-press handler read
 * later. Selecting a tab replaces the fragment in one container. The leaderboard fragment is added
 * under a tag so that leaderboard request notifications and the back handler can find it, and so
 * they do nothing while another tab is showing.
 */
package ferp.android.activities.results;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.TabSelectionListener;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.managers.ProfileManager;
import ferp.center.network.response.ResponseLeaderboardGet;
import ferp.core.player.Profile;

public class Results extends TrackedActivity
{
    private static final int TAB_POSITION_STATISTICS = 0, TAB_POSITION_LEADERBOARD = 1;
    /**
     * The tag is the leaderboard tab position as text, "1", so both places that use it stay in
     * step with the tab constant.
     */
    static final String LEADERBOARD_FRAGMENT_TAG = String.valueOf(Results.TAB_POSITION_LEADERBOARD);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The profile is looked up before `super.onCreate` so its orientation can be applied
        // first.
        final ProfileManager profileManager = getProfileManager(getIntent());
        final Profile profile = profileManager.getCurrentProfile(this);
        GUI.setOrientation(this, profile);
        super.onCreate(savedInstanceState);
        // With no current profile, the activity closes and opens the entrance screen instead of
        // building the tabs.
        if(profile == null)
        {
            finish();
            startActivity(new Intent(getApplicationContext(), Entrance.class));
        }
        else
        {
            GUI.setLocale(this, profile);
            setContentView(R.layout.results);
            final TabLayout tabLayout = findViewById(R.id.tab_layout_results);
            GUI.Tabs.setup(tabLayout);
            tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, 2));
            // The statistics tab is shown initially by calling the selection handler directly with
            // the tab at position 0.
            onTabSelected(tabLayout.getTabAt(Results.TAB_POSITION_STATISTICS));
            // Tied to this activity's lifecycle, and class id 0 selects the `Results` branch of
            // the callback.
            getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 0));
        }
    }

    public static ProfileManager getProfileManager(Intent intent)
    {
        // A missing extra counts as offline, matching the default used by the back handler.
        final boolean offline = intent.getBooleanExtra("offline", true);
        return offline? ProfileManager.regular() : ProfileManager.online();
    }

    public static void offline(Activity activity, boolean over)
    {
        show(activity, over, true);
    }

    public static void online(Activity activity, boolean over)
    {
        show(activity, over, false);
    }

    public static void show(Activity activity, boolean over, boolean offline)
    {
        final Intent intent = new Intent(activity.getApplicationContext(), Results.class);
        intent.putExtra("over", over);
        intent.putExtra("offline", offline);
        activity.startActivity(intent);
        // At game end the calling activity finishes, so backing out of the results does not return
        // to it.
        if(over) activity.finish();
    }

    public final void onTabSelected(TabLayout.Tab tabFocused)
    {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Each selection creates a new fragment, so fragment state is not kept across tab
        // switches. Positions other than 0 and 1 leave the container unchanged.
        switch(tabFocused.getPosition())
        {
            case Results.TAB_POSITION_STATISTICS:
            {
                fragmentManager.beginTransaction().replace(R.id.results_fragment_container, new Statistics()).commit();
                break;
            }
            case Results.TAB_POSITION_LEADERBOARD:
            {
                fragmentManager.beginTransaction().replace(R.id.results_fragment_container, new Leaderboard(), Results.LEADERBOARD_FRAGMENT_TAG).commit();
                break;
            }
        }
    }

    public void onBeforeGet()
    {
        // The notification is dropped when the leaderboard fragment is not present, for example
        // while the statistics tab is showing.
        final Fragment fragmentLeaderboard = getSupportFragmentManager().findFragmentByTag(Results.LEADERBOARD_FRAGMENT_TAG);
        if(fragmentLeaderboard != null)
            ((Leaderboard) fragmentLeaderboard).onBeforeGet();
    }

    public void onAfterGet(ResponseLeaderboardGet responseLeaderboardGet)
    {
        final Fragment fragmentLeaderboard = getSupportFragmentManager().findFragmentByTag(Results.LEADERBOARD_FRAGMENT_TAG);
        if(fragmentLeaderboard != null)
            ((Leaderboard) fragmentLeaderboard).onAfterGet(responseLeaderboardGet);
    }
}
