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

import static org.junit.Assert.*;

/** Alice leaves in the second trick: the warning names the penalty; the others are told; back to the hall. */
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
    assertTrue(Host.texts(Host.next(online, Hall.class)).contains("Alice"));
  }
}
