package ferp.android.activities;

import android.widget.TextView;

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
 * The human bids a misère through the table, takes the talon, drops two cards, takes the drop
 * back with the undo button, drops again and plays the misère out against the resolver; the deal
 * is scored by the Sochi rules into the pool or the mountain.
 */
@RunWith(RobolectricTestRunner.class)
public class MisereTest {
  @Test
  public void playsAMisereWithAnUndoneDrop() throws Exception {
    Ferp ferp = Play.newGame(Play.profile("Alice"));
    Game game = ferp.game();
    boolean undone = false;

    // the human bids a misère when he may; a deal someone else wins is passed through
    for (int acts = 0; game.player.declarer != 0 || game.mode() != Mode.misere; acts++) {
      assertTrue(acts < 200 && Play.awaitHuman(ferp, 60000));
      if (Play.confirm(ferp))
        continue;
      if (ferp.findViewById(R.id.misere).isShown())
        Host.tap(ferp.findViewById(R.id.misere));
      else if (game.mode() == Mode.dropping && ferp.findViewById(R.id.drop).isShown()) {
        int hand = game.getHand(0).current;
        assertEquals(12, Hand.size(hand));
        Play.drop(ferp, Card.card(Hand.first(hand)), Card.card(Hand.last(hand)));
      }
      else if (ferp.findViewById(R.id.misere_play).isShown() && !undone) {
        assertEquals(10, Hand.size(game.getHand(0).current));
        Host.tap(Play.button(ferp, R.drawable.selector_button_undo_drop));
        undone = true;
        assertTrue(Play.awaitHuman(ferp, 10000));
        // the talon is back in the hand and the drop is to be made again
        assertEquals(Mode.dropping, game.mode());
        assertEquals(0, game.drop()[0]);
        assertFalse(ferp.findViewById(R.id.misere_play).isShown());
      }
      else if (ferp.findViewById(R.id.misere_play).isShown())
        Host.tap(ferp.findViewById(R.id.misere_play));
      else
        Play.act(ferp, Play.PASSIVE);
    }
    assertTrue(undone);

    long pool = game.getScore(0).pool.current, mountain = game.getScore(0).mountain.current;
    Play.until(ferp, g -> g.options.isSet(Input.Options.WAIT_FOR_POOL), Play.PASSIVE);
    int tricks = game.getTricks(0);
    assertEquals(10, game.getTricks(0) + game.getTricks(1) + game.getTricks(2));
    // a clean misère writes 10 into the pool, each trick taken 10 onto the mountain
    assertEquals(pool + (tricks == 0 ? 10 : 0), game.getScore(0).pool.current);
    assertEquals(mountain + tricks * 10, game.getScore(0).mountain.current);
    TextView shown = Host.dialog(ferp, "11").getDialog().findViewById(R.id.dlg_pool_tricks_human);
    assertEquals(String.valueOf(tricks), shown.getText().toString());
  }
}
