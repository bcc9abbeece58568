/*
 * Plays an online game in which the remote player with center id 102 sends a "left" event partway
 * through, then checks the dialog the local player sees and the results stored in the database.
 * Deal.joined seats the two Remote players, and Deal.play advances the game until its predicate
 * holds. Remote writes the leaving event and reads back the stored results.
 */
package ferp.android.activities.online;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.online.table.Event;
import ferp.android.activities.online.table.Online;
import ferp.android.activities.results.Results;
import ferp.center.network.request.RequestGameAdd;
import ferp.core.game.Game;

import static org.junit.Assert.*;

/** Carol leaves in the third trick: the others are told, the game ends with her penalty. */
@RunWith(RobolectricTestRunner.class)
public class PlayerLeftTest {
  @Test
  public void endsTheGameWithThePenalty() throws Exception {
    Remote bob = new Remote("Bob", 101), carol = new Remote("Carol", 102);
    Deal deal = Deal.joined(20, 30, bob, carol);
    Online online = deal.online;
    // Play stops as soon as game.rounds equals 2, so the leaving event arrives while the game is
    // still running.
    deal.play(game -> game.rounds == 2);

    carol.send(deal.table, Event.left(carol.uid));
    DialogFragment left = Host.dialog(online, "25");
    String message = ((TextView) left.getDialog().findViewById(R.id.dlg_info_text)).getText().toString();
    // The message must name the leaving player and contain 30, the second value given to
    // Deal.joined; the checks below expect 30 as her penalty.
    assertTrue(message, message.contains("Carol") && message.contains("30"));
    Host.click(left, "Close");
    // The predicate never holds, so play goes on until Deal.play stops by itself, and the Results
    // screen is expected next.
    deal.play(game -> false);

    assertTrue(Host.texts(Host.next(online, Results.class)).contains("Games played"));
    // The results are stored as a JSON string under the table's "results" node and parsed with the
    // game's Gson; their statistics are keyed by center id.
    RequestGameAdd sent = Game.gson.fromJson((String) Remote.read(Remote.root().child("tables").child(deal.table).child("results")), RequestGameAdd.class);
    assertEquals(1, sent.statistics.get(102L).games.disconnected);
    assertEquals(30, sent.statistics.get(102L).penalty);
    assertEquals(0, sent.statistics.get(101L).penalty);
    assertEquals(1, sent.statistics.get(101L).games.interrupted);
  }
}
