/*
 * Signs Alice in once so the center knows her, goes back to Entrance and sets her penalty to 50
 * directly in Host.center. Re-entering the hall must then show the penalty and open a dialog
 * offering to reduce it. Watching the rewarded video must bring the center's penalty to 0 and
 * change the hall's text to match.
 */
package ferp.android.activities.online;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.managers.FirebaseManager;

import static org.junit.Assert.*;

/**
 * Back at the hall with a penalty the center has recorded since: the hall offers to reduce it, a
 * watched video reduces it at the center.
 */
@RunWith(RobolectricTestRunner.class)
public class PenaltyReduceTest {
  @Test
  public void reducesThePenalty() throws Exception {
    OnlineHost.start("alice@example.com");
    Entrance entrance = OnlineHost.profile("Alice");
    Hall hall = OnlineHost.pick(entrance, OnlineHost.online(entrance), "alice@example.com");
    String uid = FirebaseManager.instance(hall).user().getUid();
    // Leaving the hall first means the penalty set below is only seen when the hall opens again.
    hall.getOnBackPressedDispatcher().onBackPressed();
    entrance = Host.next(hall, Entrance.class);

    Host.center.online.get(uid).statistics.penalty = 50;
    Host.tap(entrance.findViewById(R.id.entrance_online));
    // The loop waits up to 100 steps of 100 ms for Entrance to finish and hand over to the hall.
    for (int i = 0; i < 100 && !entrance.isFinishing(); i++)
      Host.idle(100);
    hall = Host.next(entrance, Hall.class);
    Host.idle(300);
    assertTrue(Host.texts(hall).toString(), Host.texts(hall).contains("{reliability_4} -50"));

    Host.click(Host.dialog(hall, "13"), "Watch a video");
    // The reduction arrives later, so the loop idles until the penalty reads 0, for at most five
    // seconds.
    for (int i = 0; i < 50 && Host.center.online.get(uid).statistics.penalty > 0; i++)
      Host.idle(100);
    Host.idle(300);
    assertEquals(0, Host.center.online.get(uid).statistics.penalty);
    // Exactly one impression, of the rewarded kind, must have been recorded.
    assertEquals("the video was watched", List.of("rewarded"), MobileAds.impressions);
    assertTrue(Host.texts(hall).contains("The penalty has been reduced"));
    assertTrue(Host.texts(hall).contains("{reliability_4} "));
  }
}
