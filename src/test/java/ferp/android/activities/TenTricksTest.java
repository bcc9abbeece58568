package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;

import static org.junit.Assert.*;

/**
 * The human bids until he holds the talon, drops two cards and raises his contract to ten tricks
 * with the contract arrows, confirming it; the table checks ten tricks on the resolver (the
 * defenders' claims, if he can't take them all), the deal is played out and scored by the
 * ten-trick rule.
 */
@RunWith(RobolectricTestRunner.class)
public class TenTricksTest {
  @Test
  public void declaresTenTricksAndHasThemChecked() throws Exception {
    Ferp ferp = Play.newGame(Play.profile("Alice"));
    Game game = ferp.game();
    Play.until(ferp, g -> g.mode() == Mode.dropping && ferp.findViewById(R.id.drop).isShown(), R.id.bid);
    assertEquals(0, game.player.declarer);
    int hand = game.getHand(0).current;
    Play.drop(ferp, Card.card(Hand.first(hand)), Card.card(Hand.last(hand)));

    Play.until(ferp, g -> ferp.findViewById(R.id.declare).isShown());
    while (game.options.bid.tricks < 10)
      Host.tap(ferp.findViewById(R.id.declare_rank_up));
    Host.tap(ferp.findViewById(R.id.declare));
    // the contract is confirmed first
    assertTrue(Play.confirm(ferp));
    Play.until(ferp, g -> g.mode() == Mode.tricking10 || g.options.isSet(Input.Options.WAIT_FOR_POOL), Play.PASSIVE);
    assertEquals(10, game.contract());
    if (game.mode() == Mode.tricking10)
      // the defenders claim the tricks the resolver gives them
      for (int p = 1; p < Game.PLAYERS; p++)
        assertTrue(game.getBid(p).current.isCheck10());

    long pool = game.getScore(0).pool.current, mountain = game.getScore(0).mountain.current;
    Play.until(ferp, g -> g.options.isSet(Input.Options.WAIT_FOR_POOL), Play.PASSIVE);
    int tricks = game.getTricks(0);
    assertEquals(10, tricks + game.getTricks(1) + game.getTricks(2));
    assertEquals(pool + (tricks == 10 ? 10 : 0), game.getScore(0).pool.current);
    assertEquals(mountain + (10 - tricks) * 10, game.getScore(0).mountain.current);
  }
}
