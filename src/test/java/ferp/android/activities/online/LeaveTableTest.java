package ferp.android.activities.online;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.table.Event;
import ferp.android.activities.online.table.Online;
import ferp.android.managers.FirebaseManager;
import ferp.center.network.request.RequestGameAdd;
import ferp.core.game.Game;
import ferp.core.game.Statistics;

import static org.junit.Assert.*;

/**
 * Alice leaves in the second trick: the warning names the penalty; the others are told; back to the
 * hall, which shows the penalty once the others have written the table's results.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveTableTest {
  @Test
  public void leavesWithThePenaltyWarning() throws Exception {
    Remote bob = new Remote("Bob", 101), carol = new Remote("Carol", 102);
    Deal deal = Deal.joined(20, 30, bob, carol);
    Online online = deal.online;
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
    Hall hall = Host.next(online, Hall.class);
    assertTrue(Host.texts(hall).contains("Alice"));

    // Bob writes the results as the app of one who stays does (see PlayerLeftTest): Alice's online
    // statistics with the interrupted game, her leaving and its penalty
    RequestGameAdd results = new RequestGameAdd();
    Statistics.V2.Slice left = new Statistics.V2.Slice(), stayed = new Statistics.V2.Slice();
    left.games.played = left.games.interrupted = left.games.disconnected = stayed.games.played = stayed.games.interrupted = 1;
    left.penalty = 30;
    results.statistics = Map.of(Host.center.online.get(alice).centerId, left, 101L, stayed, 102L, stayed);
    Remote.root().child("tables").child(deal.table).child("results").setValue(Game.gson.toJson(results));
    for (int i = 0; i < 50 && !Host.texts(hall).contains("{reliability_4} -30"); i++)
      Host.idle(100);
    assertTrue(Host.texts(hall).toString(), Host.texts(hall).contains("{reliability_4} -30"));
    assertEquals(30, Host.center.online.get(alice).statistics.penalty);
  }
}
