/*
 * Joins a public queue from the hall's list. A queue with Sochi conventions is created on the
 * Matchmaker, and one Remote player already waits in it. The local player joins, stops waiting,
 * and joins again, and then a second Remote fills the table. Membership is checked directly under
 * queues/list/<qid>/members, and the table opens as the Online activity showing all three names.
 */
package ferp.android.activities.online;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.table.Online;
import ferp.android.managers.FirebaseManager;
import ferp.center.server.Matchmaker;
import ferp.core.game.Settings;

import static org.junit.Assert.*;

/** Bob waits at a public table; Alice joins it from the hall's list (and stops waiting once), Carol comes too: the table opens. */
@RunWith(RobolectricTestRunner.class)
public class PublicQueueTest {
  @Test
  public void joinsAPublicQueue() throws Exception {
    Matchmaker server = OnlineHost.start("alice@example.com");
    String qid = server.queue(OnlineHost.conventions(Settings.GameFlavor.SOCHI, 20, 2, 0));
    Remote bob = new Remote("Bob", 101), carol = new Remote("Carol", 102);
    bob.join("list", qid);
    Entrance entrance = OnlineHost.profile("Alice");
    Hall hall = OnlineHost.pick(entrance, OnlineHost.online(entrance), "alice@example.com");
    List<String> texts = Host.texts(hall);
    // The hall shows the member count as the text right after the "Players:" label, so that
    // label's index plus one reaches it.
    assertEquals("one player waits", "1", texts.get(texts.indexOf("Players:") + 1));

    ListView queues = hall.findViewById(R.id.hall_queue_list);
    // The list holds a single queue, the one created above, so it sits at position 0.
    queues.performItemClick(queues.getChildAt(0), 0, 0);
    Host.click(Host.dialog(hall, "6"), "Yes");
    Host.idle(300);
    String alice = FirebaseManager.instance(hall).user().getUid();
    // The local player's member key is her uid from FirebaseManager.
    assertNotNull("Alice waits in the queue", Remote.read(Remote.root().child("queues/list").child(qid).child("members").child(alice)));
    // she stops waiting, and comes back
    Host.dialog(hall, "MultiProgressDialog_" + Hall.class.getName()).getDialog().cancel();
    Host.idle(300);
    assertNull(Remote.read(Remote.root().child("queues/list").child(qid).child("members").child(alice)));
    queues.performItemClick(queues.getChildAt(0), 0, 0);
    Host.click(Host.dialog(hall, "6"), "Yes");
    Host.idle(300);
    carol.join("list", qid);
    Host.idle(300);

    Online online = Host.next(hall, Online.class);
    Host.idle(500);
    assertNotNull(bob.table());
    assertTrue(Host.texts(online).containsAll(List.of("Alice", "Bob", "Carol")));
    // Once the table opens, the whole members node has been removed, so the read returns null.
    assertNull("the queue is empty again", Remote.read(Remote.root().child("queues/list").child(qid).child("members")));
  }
}
