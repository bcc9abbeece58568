/*
 * Creates a private table from the hall, with a rewarded video, a move timeout and an invitation,
 * and then lets two Remote players join the queue named in the shared link. OnlineHost starts the
 * server and signs in to the hall, and Host finds dialogs by tag and clicks their buttons. Remote
 * writes the members into the database the server watches and reads each one's seat. The test ends
 * when the Online activity shows both players.
 */
package ferp.android.activities.online;

import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.table.Online;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A private table: a rewarded video, the timeout, the invitation; two friends join and the table opens. */
@RunWith(RobolectricTestRunner.class)
public class PrivateTableTest {
  @Test
  public void createsInvitesAndSeats() throws Exception {
    OnlineHost.start("alice@example.com");
    Entrance entrance = OnlineHost.profile("Alice");
    Hall hall = OnlineHost.pick(entrance, OnlineHost.online(entrance), "alice@example.com");

    Host.tap(hall.findViewById(R.id.hall_create_table));
    Host.click(Host.dialog(hall, "2"), "Yes");
    Host.idle(300);
    // MobileAds.impressions records each ad shown, so exactly one rewarded video must have played
    // before the create dialog appears.
    assertEquals("the video was watched", List.of("rewarded"), MobileAds.impressions);
    DialogFragment create = Host.dialog(hall, "3");
    ((SeekBar) create.getDialog().findViewById(R.id.dlg_create_table_seek_bar)).setProgress(4);
    Host.click(create, "Create");
    Host.idle(300);
    Host.click(Host.dialog(hall, "MultiProgressDialog_" + Hall.class.getName()), "Invite");
    Intent share = shadowOf(hall).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    String text = share.getStringExtra(Intent.EXTRA_TEXT);
    String qid = Uri.parse(text.substring(text.indexOf("https://"))).getQueryParameter("r");
    assertEquals("5 minutes a move", 5L, ((Map<?, ?>) Remote.read(Remote.root().child("queues/private").child(qid).child("conventions"))).get("to"));

    Remote bob = new Remote("Bob", 101), carol = new Remote("Carol", 102);
    bob.join("private", qid);
    carol.join("private", qid);
    Host.idle(300);
    // Each remote's seat is read from its players/<uid>/online/table node, and both players must
    // be seated at the same table.
    String table = bob.table();
    assertNotNull(table);
    assertEquals(table, carol.table());
    Online online = Host.next(hall, Online.class);
    Host.idle(500);
    assertTrue(Host.texts(online).contains("Bob"));
    assertTrue(Host.texts(online).contains("Carol"));
  }
}
