package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Trick;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;

import static org.junit.Assert.*;

/**
 * The human drags a card he may not play (he holds the suit led): the table refuses it and waits;
 * a legal card then goes into the trick and the deal goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class IllegalCardTest {
  @Test
  public void refusesACardNotFollowingSuit() throws Exception {
    Ferp ferp = Play.newGame(Play.profile("Alice", "17", "1"));
    Game game = ferp.game();
    Play.until(ferp, g -> g.mode() == Mode.passing && g.player.current == 0 && Trick.size(g.trick.current) > 0
        && g.options.hand != g.getHand(0).current, Play.PASSIVE);
    int hand = game.getHand(0).current, trick = game.trick.current, rounds = game.rounds;
    Card illegal = Card.card(Hand.first(Hand.remove(hand, game.options.hand)));

    Play.drag(ferp, illegal);
    Play.run(ferp, 2000);
    assertEquals(0, game.input.card);
    assertEquals(hand, game.getHand(0).current);
    assertEquals(trick, game.trick.current);
    assertTrue(Play.card(ferp, illegal).isShown());
    assertTrue(Play.humanTurn(ferp));

    Card legal = Card.card(Hand.first(game.options.hand));
    Play.drag(ferp, legal);
    Play.until(ferp, g -> g.rounds > rounds);
    assertFalse(Hand.contains(game.getHand(0).current, legal.hash));
    assertTrue(Hand.contains(game.getHand(0).current, illegal.hash));
  }
}
