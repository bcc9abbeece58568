/*
 * Registers a profile while the center answers, then points the center URL at a local port where
 * nothing listens. It then runs each center job in turn: config on launch, leaderboard, profile
 * import, poll submission, game report, profile deletion and creating a new profile. Each must end
 * in its fallback, either stored data, an empty board, a toast, a local-only change or a zero
 * center id, and the flow must go on.
 */
package ferp.android.center;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.activities.results.Results;
import ferp.android.managers.ProfileManager;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/**
 * The center out of reach after the first start: each job that talks to it fails the way its task
 * handles a failure (stored config, empty board, a toast, local deletion, no center id), and the
 * app goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterUnreachableTest {
  @Test
  public void everyCenterJobFailsGracefully() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");
    Host.idle(1000);
    Profile alice = ProfileManager.regular().getCurrentProfile(entrance);
    // A positive id shows registration succeeded before the center went away; the deletion check
    // further down relies on this id.
    assertTrue(alice.centerId > 0);
    // Port 0 binds any free port; the socket closes when the block ends, so the URL then names a
    // port with no listener.
    try (ServerSocket socket = new ServerSocket(0)) {
      System.setProperty("ferp.center.url", "https://localhost:" + socket.getLocalPort() + "/");
    }

    // the config: what was stored the last time stays in use
    entrance = Host.launch();
    Host.idle(1000);
    // The ticker still shows the first configured message, which must come from the config stored
    // at the first start because this fetch fails.
    assertEquals(Host.center.settings.messages.get(0).v1.text, ((TextView) entrance.findViewById(R.id.entrance_message_ticker)).getText().toString());

    Host.menu(entrance, "Score");
    Results results = Host.next(entrance, Results.class);
    ((TabLayout) results.findViewById(R.id.tab_layout_results)).getTabAt(1).select();
    Host.idle(1000);
    // With the fetch failed, the "Top 10" header is the last text shown, so the board has no rows,
    // and the refresh indicator must have stopped.
    assertEquals("Top 10", Host.texts(results).get(Host.texts(results).size() - 1));
    assertFalse(((SwipeRefreshLayout) results.findViewById(R.id.leaderboard_swipe_refresh_layout)).isRefreshing());

    // Option 6 opens the import dialog with tag "6".
    entrance.onMenuOptionSelected(6);
    DialogFragment dialog = Host.dialog(entrance, "6");
    ((EditText) dialog.getDialog().findViewById(R.id.dlg_import_profile_edit_text)).setText("1");
    Host.click(dialog, "Save");
    Host.idle(500);
    assertTrue(Host.texts(entrance).contains("The profile could not be imported."));
    // The failed import adds no profile.
    assertEquals(1, ProfileManager.regular().getProfileList().size());

    // at the table, after a set: the poll of the stored config, then a report
    alice.createOfflineGame();
    // One played set makes the poll from the stored config appear after the next deal.
    alice.game().sets = 1;
    ProfileManager.regular().saveCurrentProfile(entrance, false);
    entrance = Host.launch();
    Host.tap(entrance.findViewById(R.id.entrance_resume_game));
    Ferp ferp = Host.next(entrance, Ferp.class);
    Host.idle(2000);
    DialogFragment poll = Host.dialog(ferp, "3");
    Host.click(poll, "Take the poll\nBonus: 7 days without ads");
    Host.click(poll, "Too weak");
    Host.idle(500);
    // The poll's submission fails with a toast, and no bonus follows.
    assertTrue(Host.texts(ferp).contains("The answers could not be sent."));
    Host.menu(ferp, "Report game");
    DialogFragment report = Host.dialog(ferp, "12");
    ((EditText) report.getDialog().findViewById(R.id.dlg_report_game_edit_email)).setText("alice@mail.example");
    ((EditText) report.getDialog().findViewById(R.id.dlg_report_game_edit_description)).setText("No network");
    Host.click(report, "Send");
    Host.idle(500);
    assertTrue(Host.texts(ferp).contains("The report could not be sent."));
    ferp.getOnBackPressedDispatcher().onBackPressed();
    // "14" is the exit confirmation; Yes returns to the entrance.
    Host.click(Host.dialog(ferp, "14"), "Yes");
    entrance = Host.next(ferp, Entrance.class);

    // deleted here, though the center can't be told
    File file = alice.getFileObject(false);
    Host.tap(entrance.findViewById(R.id.entrance_more));
    Host.click(Host.dialog(entrance, "11"), "Delete profile");
    Host.click(Host.dialog(entrance, "3"), "Yes");
    // Waits up to 50 × 100 ms for the entrance to finish, since deletion restarts it.
    for (int i = 0; i < 50 && !entrance.isFinishing(); i++)
      Host.idle(100);
    entrance = Host.next(entrance, Entrance.class);
    assertFalse(file.exists());
    // The file is gone locally, but the center still holds the profile, since the delete request
    // never reached it.
    assertTrue(Host.center.profiles.containsKey(alice.centerId));

    // a new profile is saved unregistered
    Host.tap(entrance.findViewById(R.id.entrance_create_profile));
    entrance = Host.nickname(entrance, "Bob");
    assertTrue(Host.texts(entrance).contains("Bob"));
    // Zero center id means creation fell back to saving the profile unregistered.
    assertEquals(0, ProfileManager.regular().getCurrentProfile(entrance).centerId);
    // The center's only profile is still the deleted one.
    assertEquals(1, Host.center.profiles.size());
  }
}
