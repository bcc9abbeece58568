package ferp.android.activities.online;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.table.Event;
import ferp.android.activities.online.table.Online;
import ferp.android.managers.FirebaseManager;
import ferp.center.server.Matchmaker;
import ferp.core.game.Settings;

import static org.junit.Assert.*;

/** Alice leaves in the second trick: the warning names the penalty; the others are told; back to the hall. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTableTest {
  @Test
  public void leavesWithThePenaltyWarning() throws Exception {
    Matchmaker server = OnlineHost.start("alice@example.com");
    String qid = server.queue(OnlineHost.conventions(Settings.GameFlavor.SOCHI, 20, 2, 30));
    Remote bob = new Remote("Bob", 101), carol = new Remote("Carol", 102);
    bob.join("list", qid);
    carol.join("list", qid);
    Entrance entrance = OnlineHost.profile("Alice");
    Hall hall = OnlineHost.pick(entrance, OnlineHost.online(entrance), "alice@example.com");
    ListView queues = hall.findViewById(R.id.hall_queue_list);
    queues.getOnItemLongClickListener().onItemLongClick(queues, queues.getChildAt(0), 0, 0);
    Host.idle(300);
    Online online = Host.next(hall, Online.class);
    Host.idle(500);
    Deal deal = new Deal(online, bob, carol);
    deal.declarer = bob;
    deal.deal(bob);
    deal.play(game -> game.rounds == 1);

    online.getOnBackPressedDispatcher().onBackPressed();
    DialogFragment warning = Host.dialog(online, "14");
    String message = ((TextView) warning.getDialog().findViewById(R.id.dlg_message_text)).getText().toString();
    assertEquals("Leave the table? Your penalty will be 30.", message);
    Host.click(warning, "Yes");
    Host.idle(300);

    String alice = FirebaseManager.instance(online).user().getUid();
    boolean told = false;
    for (Object event : ((Map<?, ?>) Remote.read(Remote.root().child("events").child(deal.table))).values())
      told |= alice.equals(((Map<?, ?>) event).get("s")) && ((Map<?, ?>) event).get("t").equals((long) Event.DISCONNECTED) && "1".equals(((Map<?, ?>) event).get("p"));
    assertTrue("the others get Alice's leaving", told);
    assertTrue(online.isFinishing());
    assertTrue(Host.texts(Host.next(online, Hall.class)).contains("Alice"));
  }
}
