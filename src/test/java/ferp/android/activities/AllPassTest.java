package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.mode.Mode;

import static org.junit.Assert.*;

/**
 * One initial all-pass round set in Settings: the first deal is an all-pass. The human plays it
 * through the table until he may claim, then offers "the rest are mine" with the offer button,
 * confirms it, and the deal is scored by the all-pass rules (a trick costs 1 in the first set).
 */
@RunWith(RobolectricTestRunner.class)
public class AllPassTest {
  @Test
  public void playsAnAllPassEndedByAnAcceptedOffer() throws Exception {
    Ferp ferp = Play.newGame(Play.profile("Alice", "17", "1"));
    Game game = ferp.game();
    Play.until(ferp, g -> g.mode() == Mode.passing && g.options.isSet(Input.Options.REST_TRICKS_ARE_MINE), Play.PASSIVE);
    for (int p = 0; p < Game.PLAYERS; p++)
      assertTrue(game.getBid(p).current.isPass());

    int rounds = game.rounds, mine = game.getTricks(0);
    Host.tap(Play.button(ferp, R.drawable.selector_button_offer));
    Host.click(Host.dialog(ferp, "7"), "The rest are mine");
    Host.click(Host.dialog(ferp, "8"), "Yes");
    Play.until(ferp, g -> g.options.isSet(Input.Options.WAIT_FOR_POOL));

    // accepted: the human takes every trick left; the others keep theirs
    assertEquals(mine + 10 - rounds, game.getTricks(0));
    assertEquals(10, game.getTricks(0) + game.getTricks(1) + game.getTricks(2));
    int min = Math.min(game.getTricks(0), Math.min(game.getTricks(1), game.getTricks(2)));
    for (int p = 0; p < Game.PLAYERS; p++) {
      int tricks = game.getTricks(p);
      assertEquals(tricks == 0 ? 1 : 0, game.getScore(p).pool.current);
      assertEquals(tricks == 0 ? 0 : tricks - min, game.getScore(p).mountain.current);
    }
  }
}
