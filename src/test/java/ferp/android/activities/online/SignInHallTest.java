/*
 * Signs in through the account picker against a Matchmaker with three queues. The test checks the
 * login and that the hall lists only the queues matching the profile's flavor, then switches the
 * filter to the other flavor. Host drives the views and dialogs, and OnlineHost starts the server
 * and the sign-in. check scrolls the filter's list to an option before ticking it, because the
 * option may not be on screen.
 */
package ferp.android.activities.online;

import android.app.AlertDialog;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.managers.CloudManager;
import ferp.center.server.Matchmaker;
import ferp.core.game.Settings;

import java.util.Collections;

import static org.junit.Assert.*;

/** Sign in with the device's Google account; the hall lists the server's queues; the filter narrows them. */
@RunWith(RobolectricTestRunner.class)
public class SignInHallTest {
  @Test
  public void signsInAndListsQueues() throws Exception {
    Matchmaker server = OnlineHost.start("alice@example.com");
    server.queue(OnlineHost.conventions(Settings.GameFlavor.SOCHI, 20, 2, 0));
    server.queue(OnlineHost.conventions(Settings.GameFlavor.SOCHI, 30, 7, 0));
    server.queue(OnlineHost.conventions(Settings.GameFlavor.LENINGRAD, 40, 2, 0));
    Entrance entrance = OnlineHost.profile("Alice");

    AlertDialog picker = OnlineHost.online(entrance);
    assertNotNull("the account picker", picker);
    Hall hall = OnlineHost.pick(entrance, picker, "alice@example.com");
    assertTrue(CloudManager.instance(hall).isLoggedIn());
    assertEquals("alice@example.com", CloudManager.instance(hall).getAccount().getId());
    // the profile's flavor (Sochi): the two Sochi queues, not the Leningrad one
    assertTrue(Host.texts(hall).contains("Alice"));
    // Each Sochi queue is labelled by flavor and pool size, so the two labels together must occur
    // twice.
    assertEquals(2, Collections.frequency(Host.texts(hall), "Sochi, 20") + Collections.frequency(Host.texts(hall), "Sochi, 30"));
    assertFalse(Host.texts(hall).contains("Leningrad, 40"));

    // the filter: Leningrad instead of Sochi
    Host.tap(hall.findViewById(R.id.hall_filter));
    DialogFragment filter = Host.dialog(hall, "11");
    ListView options = filter.getDialog().findViewById(R.id.lvb_list);
    // The options toggle. Leningrad is turned on, and Sochi, already on from the profile, is
    // turned off; the assertions after Search confirm both.
    check(options, "Leningrad");
    check(options, "Sochi");
    Host.click(filter, "Search");
    Host.idle(300);
    assertTrue(Host.texts(hall).contains("Leningrad, 40"));
    assertFalse(Host.texts(hall).contains("Sochi, 20"));
    assertFalse(Host.texts(hall).contains("Sochi, 30"));
  }

  // ticks an option of the list as a finger does, scrolling to it first
  static void check(ListView list, String option) throws Exception {
    // The scan goes over the adapter's items rather than the list's children, since the option may
    // be outside the visible rows.
    for (int i = 0; i < list.getCount(); i++)
      if (option.equals(list.getAdapter().getItem(i).toString())) {
        // setSelection scrolls the option into view, and the idle lets the list lay out its new
        // rows before one is clicked.
        list.setSelection(i);
        Host.idle(50);
        // Children exist only for the visible rows, so the index is taken relative to the first
        // visible one: for item 7 with row 3 first visible, child 4 is clicked.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
        return;
      }
    // This is reached only when no item's text equals the option.
    throw new AssertionError("no option " + option);
  }
}
