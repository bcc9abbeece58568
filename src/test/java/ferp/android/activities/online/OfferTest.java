/*
 * Plays a deal at the online table until Bob is to move, has Bob send a rest-of-tricks offer and
 * accepts it through the NegotiationView. Deal.play answers for the other clients and taps for the
 * local player, and its predicate decides where each stretch of play stops. Afterwards the event
 * log, the Results screen and the results written under the table are checked.
 */
package ferp.android.activities.online;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.online.table.Event;
import ferp.android.activities.online.table.Online;
import ferp.android.activities.results.Results;
import ferp.android.managers.FirebaseManager;
import ferp.android.views.table.element.text.NegotiationView;
import ferp.center.network.request.RequestGameAdd;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.mode.Mode;

import static org.junit.Assert.*;

/** Bob, the declarer, claims the rest of the tricks at his first move; Alice, whisting, accepts at the table: the deal ends on it. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {
  @Test
  public void acceptsTheDeclarersClaim() throws Exception {
    Remote bob = new Remote("Bob", 101), carol = new Remote("Carol", 102);
    Deal deal = Deal.joined(1, 0, bob, carol);
    Online online = deal.online;
    // Play stops once a card-moving mode waits on the network with Bob's seat current, so his
    // offer comes where his move would.
    deal.play(game -> Mode.isMoving(game.mode()) && game.options.isSet(Input.Options.WAIT_FOR_NETWORK) && deal.seats[game.player.current] == bob);
    bob.send(deal.table, Event.offer(online.game(), bob.uid, Input.Offer.REST_TRICKS_ARE_MINE));
    NegotiationView negotiation = Host.find(online.getWindow().getDecorView(), NegotiationView.class);
    assertTrue(negotiation.isShown());
    assertTrue(Host.texts(online).contains("The rest are mine?"));
    Host.tap(negotiation.findViewById(R.id.negotiation_offer_accept));
    // The predicate is never true, so play runs until the table closes or the 300-step limit is
    // reached.
    deal.play(game -> false);

    // Alice's answer went out, and no card was played after the offer: the deal closed on it
    String alice = FirebaseManager.instance(online).user().getUid();
    // The TreeMap orders the events by key, and the loop below relies on that order to tell what
    // came after the offer.
    Map<?, ?> events = new TreeMap<>((Map<?, ?>) Remote.read(Remote.root().child("events").child(deal.table)));
    List<String> after = new ArrayList<>();
    for (Object value : events.values()) {
      Map<?, ?> event = (Map<?, ?>) value;
      // Recording starts at the first OFFER_REQUEST and keeps every later event. Alice's own
      // events get her name and payload appended, for example "<OFFER_RESPONSE> Alice true".
      if (!after.isEmpty() || event.get("t").equals((long) Event.OFFER_REQUEST))
        after.add(event.get("t") + (alice.equals(event.get("s")) ? " Alice " + event.get("p") : ""));
      // Any INPUT after the offer must carry "card":0 in its JSON, meaning no card was played.
      if (!after.isEmpty() && event.get("t").equals((long) Event.INPUT))
        assertTrue("no card after the offer", ((String) event.get("p")).contains("\"card\":0"));
    }
    // Only the first two recorded entries are fixed: the request, then Alice's accepting response.
    assertEquals(List.of(Event.OFFER_REQUEST + "", Event.OFFER_RESPONSE + " Alice true"), after.subList(0, 2));
    List<String> texts = Host.texts(Host.next(online, Results.class));
    assertEquals("1", texts.get(texts.indexOf("Games played") + 1));
    RequestGameAdd sent = Game.gson.fromJson((String) Remote.read(Remote.root().child("tables").child(deal.table).child("results")), RequestGameAdd.class);
    // 101 is the number Bob's Remote was built with, and the other tests key his statistics by it
    // as well.
    assertTrue("Bob's eight made", sent.statistics.get(101L).score > 0);
  }
}
