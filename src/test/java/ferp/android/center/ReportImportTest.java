/*
 * Starts a new offline game, sends it as a report from the table's menu, and leaves to the
 * entrance. It then imports report number 1 and checks that the resulting profile replays exactly
 * the deal that was reported. The import must come after the report, because the number it types
 * is the id the center gave that report.
 */
package ferp.android.center;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.managers.ProfileManager;
import ferp.core.game.Game;
import ferp.core.player.Profile;
import ferp.core.state.State;

import static org.junit.Assert.*;

/**
 * "Report game" from the table's menu sends the game to the center; the report's number, imported
 * on Entrance, brings that game back in a profile of its own, to be replayed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportImportTest {
  @Test
  public void importsTheReportedGame() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");
    Host.tap(entrance.findViewById(R.id.entrance_new_game));
    Ferp ferp = Host.next(entrance, Ferp.class);
    Host.idle(2000);
    // Kept so the imported game's hands and talon can be compared with this deal.
    Game dealt = ProfileManager.regular().getCurrentProfile(ferp).game();

    Host.menu(ferp, "Report game");
    DialogFragment report = Host.dialog(ferp, "12");
    ((EditText) report.getDialog().findViewById(R.id.dlg_report_game_edit_email)).setText("alice@mail.example");
    ((EditText) report.getDialog().findViewById(R.id.dlg_report_game_edit_description)).setText("The opponents bid too high");
    Host.click(report, "Send");
    Host.idle(1000);
    assertTrue(Host.texts(ferp).contains("The report has been sent."));
    // The first report on the center gets id 1, which is the number imported below.
    assertEquals("The opponents bid too high", Host.center.reports.get(1L).description);

    ferp.getOnBackPressedDispatcher().onBackPressed();
    // Answers the exit confirmation dialog with Yes to leave the table.
    Host.click(Host.dialog(ferp, "14"), "Yes");
    entrance = Host.next(ferp, Entrance.class);
    // the option stays hidden in the menu (as the first commit has it): this is what it runs
    entrance.onMenuOptionSelected(6);
    DialogFragment dialog = Host.dialog(entrance, "6");
    ((EditText) dialog.getDialog().findViewById(R.id.dlg_import_profile_edit_text)).setText("1");
    Host.click(dialog, "Save");
    Host.idle(1000);

    assertTrue(Host.texts(entrance).contains("The profile has been imported."));
    assertTrue(Host.texts(entrance).contains("Resume game"));
    Profile imported = ProfileManager.regular().getCurrentProfile(entrance);
    // The imported profile takes the report number as its nickname.
    assertEquals("1", imported.nickname);
    // The import adds a second profile and makes it current, leaving the original in place.
    assertEquals(2, ProfileManager.regular().getProfileList().size());
    // The game comes back ready for replay rather than in play.
    assertSame(State.replay, imported.game().state());
    // Each player's initial hand and the talon must match the reported deal exactly.
    for (int p = 0; p < Game.PLAYERS; p++)
      assertEquals(dealt.getHand(p).initial, imported.game().getHand(p).initial);
    assertArrayEquals(dealt.talon(), imported.game().talon());
    // The imported profile is saved to a file of its own.
    assertTrue(imported.getFileObject(false).isFile());
  }
}
