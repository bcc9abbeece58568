package ferp.android.activities.online;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.table.Event;
import ferp.android.activities.online.table.Online;
import ferp.android.managers.FirebaseManager;
import ferp.android.views.CardView;
import ferp.android.views.PoolView;
import ferp.android.views.table.TableView;
import ferp.center.server.Matchmaker;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;
import ferp.core.state.Rendezvous;

/**
 * Plays at the online table: the other players' inputs go into the database as their clients send
 * them (the declarer bids 6 spades and declares 8, everyone else passes); the local player passes,
 * whists closed and plays through the table's views. Each plays its lowest card that may be played.
 */
final class Deal {
  final Online online;
  final String table;
  final Remote[] seats = new Remote[3];
  Remote declarer;
  private String last = "";

  Deal(Online online, Remote... remotes) throws InterruptedException {
    this.online = online;
    this.table = remotes[0].table();
    for (int seat = 1; seat < 3; seat++)
      for (Remote remote : remotes)
        if (remote.uid.equals(FirebaseManager.instance(online).getPlayer(seat).id))
          seats[seat] = remote;
  }

  /**
   * Alice signs in and joins at once (a long tap) the public queue of the given pool and leaving
   * penalty where bob and carol wait; the table opens, bob deals and declares.
   */
  static Deal joined(int pool, int penalty, Remote bob, Remote carol) throws Exception {
    Matchmaker server = OnlineHost.start("alice@example.com");
    String qid = server.queue(OnlineHost.conventions(Settings.GameFlavor.SOCHI, pool, 2, penalty));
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
    return deal;
  }

  /**
   * The dealer deals itself all the spades and the aces of clubs and diamonds, the rest in turn to
   * its next and previous players, the last two to the talon; the deal goes as the dealer sends it.
   */
  void deal(Remote dealer) throws InterruptedException {
    int mine = Card.Suit.SPADES.mask() | Card.card(Card.Suit.CLUBS, Card.Rank.ACE).hash | Card.card(Card.Suit.DIAMONDS, Card.Rank.ACE).hash;
    int rest = (Card.Suit.CLUBS.mask() | Card.Suit.DIAMONDS.mask() | Card.Suit.HEARTS.mask()) & ~mine;
    int[] cards = { mine, 0, 0, 0, 0 };
    for (int i = 0; rest != 0; i++) {
      int card = Hand.first(rest);
      cards[i < 20 ? 1 + i % 2 : 3 + i - 20] |= card;
      rest &= ~card;
    }
    dealer.send(table, new Event(Event.DEAL, dealer.uid, Game.gson.toJson(cards), null));
  }

  /** Runs the table, answering what the game waits for, until the table closes or the game is done (before the next answer). */
  void play(Predicate<Game> done) throws Exception {
    for (int i = 0; i < 300 && !online.isFinishing(); i++) {
      ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      Game game = online.game();
      if (done.test(game))
        return;
      String key = game.sets + "|" + game.state() + "|" + game.player.current + "|" + game.options.flag() + "|" + game.trick.current + "|" + game.rounds;
      if (!key.equals(last)) {
        last = key;
        act(game);
      }
    }
  }

  private void act(Game game) throws Exception {
    int seat = game.player.current;
    if (game.state() instanceof Rendezvous) {
      Rendezvous.Type type = game.state() instanceof Rendezvous.Talon ? Rendezvous.Type.TALON : Rendezvous.Type.SET_OVER;
      for (int other = 1; other < 3; other++)
        seats[other].send(table, Event.rendezvous(game, seats[other].uid, type, false));
    } else if (game.options.isSet(Input.Options.WAIT_FOR_NETWORK) && seat != 0) {
      Input input = new Input();
      String mode = game.mode().getClass().getSimpleName();
      if (mode.equals("Bidding") || mode.equals("Contracting"))
        input.bid = seats[seat] != declarer ? Bid.pass() : Bid.play(Card.Suit.SPADES, mode.equals("Bidding") ? 6 : 8);
      else if (mode.equals("Dropping"))
        input.drop = new int[] { game.getTalonHash(0), game.getTalonHash(1) };
      else if (Mode.isMoving(game.mode()))
        input.card = lowest(game, seat);
      else
        return;
      seats[seat].send(table, Event.input(seats[seat].uid, input));
    } else if (game.options.isSet(Input.Options.WAIT_FOR_POOL)) {
      DialogFragment pool = Host.dialog(online, "11");
      if (pool != null)
        Host.tap(Host.find(pool.getDialog().getWindow().getDecorView(), PoolView.class));
    } else if (game.options.isSet(Input.Options.STAND)) {
      Host.tap(online.findViewById(online.findViewById(R.id.stand).isShown() ? R.id.stand : R.id.stand2));
    } else if (game.options.isSet(Input.Options.PASS)) {
      Host.tap(online.findViewById(R.id.pass));
      if (Host.dialog(online, "20") != null)
        Host.click(Host.dialog(online, "20"), "Yes");
    } else if (game.options.isSet(Input.Options.WHIST_FULL)) {
      Host.tap(online.findViewById(R.id.whist_full));
    } else if (game.options.isSet(Input.Options.WAIT_FOR_CARD_ANIMATION) && seat == 0) {
      drag(Card.card(lowest(game, 0)));
    }
  }

  private static int lowest(Game game, int seat) {
    return Hand.first(Hand.getMoveCandidates(game, game.getHand(seat).current));
  }

  // drags the card from the hand to the middle of the table, as a finger does
  private void drag(Card card) {
    TableView table = Host.find(online.getWindow().getDecorView(), TableView.class);
    for (int i = 0; i < table.getChildCount(); i++)
      if (table.getChildAt(i) instanceof CardView && ((CardView) table.getChildAt(i)).card() == card && table.getChildAt(i).isEnabled()) {
        CardView view = (CardView) table.getChildAt(i);
        long t = SystemClock.uptimeMillis();
        int x = table.getWidth() / 2 - view.getWidth() / 2, y = table.getHeight() / 2 - view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getLeft(), view.getTop(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        return;
      }
    throw new AssertionError("no card " + card + " to play");
  }
}
