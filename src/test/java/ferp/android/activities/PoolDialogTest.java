package ferp.android.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.views.CardView;
import ferp.android.views.LastTrickView;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Trick;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;

import static org.junit.Assert.*;

/**
 * The table's extras on an all-pass deal: the last trick from the menu; after the deal the pool
 * dialog's initial position (every hand open as dealt) and its replay of the deal, stopped from
 * the exit dialog, after which the game goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class PoolDialogTest {
  @Test
  public void showsTheLastTrickTheInitialPositionAndAReplay() throws Exception {
    Ferp ferp = Play.newGame(Play.profile("Alice", "17", "1"));
    Game game = ferp.game();

    Play.until(ferp, g -> g.mode() == Mode.passing && g.rounds >= 3 && g.player.current == 0, Play.PASSIVE);
    Host.menu(ferp, "Last trick");
    Dialog lastTrick = Host.dialog(ferp, "10").getDialog();
    Set<Card> shown = new HashSet<>();
    ViewGroup view = lastTrick.findViewById(R.id.dlg_last_trick_view);
    for (int i = 0; i < view.getChildCount(); i++)
      if (view.getChildAt(i).isShown())
        shown.add(((CardView) view.getChildAt(i)).card());
    Set<Card> last = new HashSet<>();
    for (int t = 0; t < Trick.size(game.trick.last); t++)
      last.add(Trick.card(game.trick.last, t));
    assertEquals(last, shown);
    String taker = ((TextView) lastTrick.findViewById(R.id.dlg_last_trick_text)).getText().toString();
    assertEquals(Trick.winner(game.trick.last, game.trump()) == 0, taker.equals("You took the last trick"));
    Host.tap(lastTrick.findViewById(R.id.dlg_last_trick_layout));

    Play.until(ferp, g -> g.options.isSet(Input.Options.WAIT_FOR_POOL), Play.PASSIVE);
    int[] dealt = new int[Game.PLAYERS];
    for (int p = 0; p < Game.PLAYERS; p++)
      dealt[p] = game.getHand(p).initial;

    // initial position: every hand face up as dealt, until a touch brings the pool back
    Host.tap(Host.dialog(ferp, "11").getDialog().findViewById(R.id.dlg_pool_initial_position).findViewById(R.id.dlg_pool_button_simple));
    Play.run(ferp, 500);
    assertTrue(game.options.isSet(Input.Options.WAIT_FOR_TOUCH));
    for (int p = 0; p < Game.PLAYERS; p++)
      assertEquals(dealt[p], faceUp(ferp, p));
    Play.touch(ferp.table, MotionEvent.ACTION_DOWN, 1, 1);
    Play.run(ferp, 500);
    assertTrue(Play.shown(ferp, "11"));

    // replay: the deal again from its start, marked on the table, until stopped
    Host.tap(Host.dialog(ferp, "11").getDialog().findViewById(R.id.dlg_pool_replay).findViewById(R.id.dlg_pool_button_simple));
    Play.until(ferp, g -> g.mode() == Mode.passing && g.player.current == 0, Play.PASSIVE);
    Game replay = ferp.game();
    assertTrue(replay.replay);
    assertEquals(dealt[0], replay.getHand(0).current);
    assertTrue(Host.texts(ferp).contains("Replay"));
    ferp.getOnBackPressedDispatcher().onBackPressed();
    Host.click(Host.dialog(ferp, "15"), "Stop the replay");
    Play.until(ferp, g -> g.sets == 1 && g.mode() == Mode.passing && g.player.current == 0, Play.PASSIVE);
    assertSame(game, ferp.game());
    assertFalse(Host.texts(ferp).contains("Replay"));
  }

  /** The cards of the player's hand the table shows face up. */
  private static int faceUp(Main table, int player) {
    int cards = 0;
    for (int i = 0; i < table.table.getChildCount(); i++) {
      View view = table.table.getChildAt(i);
      if (view instanceof CardView && view.isShown() && ((CardView) view).isFaceUp() && Hand.contains(table.game().getHand(player).initial, ((CardView) view).card().hash))
        cards = Hand.add(cards, ((CardView) view).card().hash);
    }
    return cards;
  }
}
