package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.views.table.element.trick.TrickView;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Trick;
import ferp.core.mode.Mode;

import static org.junit.Assert.*;

/**
 * Leaving the table mid-deal through its exit dialog, starting the program again and choosing
 * "continue" on Entrance: the saved game comes back with the same hands, trick and trick counts,
 * the table shows them, and the deal goes on with the resolver. Cards are played by double tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
  @Test
  public void continuesWhereTheDealStood() throws Exception {
    Ferp ferp = Play.newGame(Play.profile("Alice", "17", "1", "24", "Double tap"));
    Play.until(ferp, g -> g.mode() == Mode.passing && g.rounds >= 2 && Trick.size(g.trick.current) > 0 && g.player.current == 0, Play.PASSIVE);
    Game before = ferp.game();
    int[] hands = new int[Game.PLAYERS];
    for (int p = 0; p < Game.PLAYERS; p++)
      hands[p] = before.getHand(p).current;

    ferp.getOnBackPressedDispatcher().onBackPressed();
    Host.click(Host.dialog(ferp, "14"), "Yes");
    assertTrue(ferp.isFinishing());
    Play.table.pause().stop().destroy();

    Entrance entrance = Host.launch();
    assertTrue(entrance.findViewById(R.id.entrance_resume_game).isShown());
    ferp = Play.resume(entrance);
    assertTrue(Play.awaitHuman(ferp, 10000));
    Game game = ferp.game();
    assertNotSame(before, game);
    assertEquals(Mode.passing, game.mode());
    assertEquals(before.rounds, game.rounds);
    assertEquals(before.trick.current, game.trick.current);
    for (int p = 0; p < Game.PLAYERS; p++) {
      assertEquals(hands[p], game.getHand(p).current);
      assertEquals(before.getTricks(p), game.getTricks(p));
    }
    // the trick lies on the table as it was
    TrickView trick = Host.find(ferp.table, TrickView.class);
    for (int t = 0; t < Trick.size(game.trick.current); t++) {
      Card card = Trick.card(game.trick.current, t);
      assertTrue(trick.getTargetCardView(Trick.owner(game.trick.current, t)).isShown());
      assertSame(card, trick.getTargetCardView(Trick.owner(game.trick.current, t)).card());
    }

    // the human plays on and the android players answer from the restored resolver
    assertEquals(Settings.CardMovingMode.DOUBLE_TAP, ferp.settings().cardMovingMode);
    int rounds = game.rounds;
    Play.until(ferp, g -> g.rounds > rounds && g.player.current == 0, Play.PASSIVE);
  }
}
