package ferp.android.activities.online;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ferp.android.Host;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.table.Online;
import ferp.android.activities.results.Results;
import ferp.center.network.request.RequestGameAdd;
import ferp.core.game.Game;
import ferp.core.game.Settings;

import static org.junit.Assert.*;

/**
 * Invited by link to Bob's private table, Alice plays a deal there: Bob deals and declares 8 spades,
 * Carol passes, Alice whists; the two others' inputs come as events. Bob's pool closes everyone's
 * (pool size 1): the game is over, Results, the result on the server, back to the hall.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineDealTest {
  @Test
  public void playsADealToTheEnd() throws Exception {
    OnlineHost.start("alice@example.com");
    Remote bob = new Remote("Bob", 101), carol = new Remote("Carol", 102);
    String qid = Remote.root().child("queues/private").push().getKey();
    Remote.root().child("queues/private").child(qid).child("conventions").setValue(OnlineHost.conventions(Settings.GameFlavor.SOCHI, 1, 2, 0));
    bob.join("private", qid);
    carol.join("private", qid);

    OnlineHost.profile("Alice");
    Entrance entrance = Robolectric.buildActivity(Entrance.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://ferp.android/enter/room/" + qid))).setup().get();
    Hall hall = OnlineHost.pick(entrance, Host.picker(entrance), "alice@example.com");
    Online online = Host.next(hall, Online.class);
    Host.idle(500);
    Deal deal = new Deal(online, bob, carol);
    deal.declarer = bob;
    deal.deal(bob);
    deal.play(game -> false);

    Results results = Host.next(online, Results.class);
    List<String> texts = Host.texts(results);
    assertEquals("1", texts.get(texts.indexOf("Games played") + 1));
    assertEquals("1", texts.get(texts.indexOf("Whists") + 1));
    RequestGameAdd sent = Game.gson.fromJson((String) Remote.read(Remote.root().child("tables").child(deal.table).child("results")), RequestGameAdd.class);
    assertEquals(1, sent.games);
    assertTrue("Bob made his eight", sent.statistics.get(101L).score > 0);
    assertEquals("Carol passed", 1, sent.statistics.get(102L).passes);

    results.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(Host.texts(Host.next(results, Hall.class)).contains("Alice"));
  }
}
