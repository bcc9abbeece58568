package ferp.android.center;


import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.managers.BonusManager;
import ferp.android.managers.ProfileManager;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/**
 * The center's config brings a poll; it is offered after a deal once a set has been played,
 * answered and submitted, and ads are off for the poll's bonus days.
 */
@RunWith(RobolectricTestRunner.class)
public class PollBonusTest {
  @Test
  public void answeredPollTurnsAdsOff() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");
    Host.idle(1000);

    // a game saved as it stands after its first set: the next deal is due
    Profile alice = ProfileManager.regular().getCurrentProfile(entrance);
    alice.createOfflineGame();
    alice.game().sets = 1;
    ProfileManager.regular().saveCurrentProfile(entrance, false);
    entrance = Host.launch();
    Host.tap(entrance.findViewById(R.id.entrance_resume_game));
    Ferp ferp = Host.next(entrance, Ferp.class);
    Host.idle(2000);

    assertFalse(BonusManager.isActive());
    DialogFragment poll = Host.dialog(ferp, "3");
    Host.click(poll, "Take the poll\nBonus: 7 days without ads");
    Host.click(poll, "Just right");
    Host.idle(1000);

    assertTrue(Host.texts(ferp).contains("Thank you! The answers have been sent."));
    assertEquals(Map.of("0123456789abcdef", "1"), Host.center.votes.get(1L));
    assertTrue(BonusManager.isActive());
  }
}
