package ferp.android.center;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.activities.results.Leaderboard;
import ferp.android.activities.results.Results;
import ferp.android.managers.ProfileManager;
import ferp.center.client.Action;
import ferp.center.network.request.RequestGameAdd;
import ferp.center.network.request.RequestProfileCreate;
import ferp.center.network.response.ResponseGameAdd;
import ferp.center.network.response.ResponseProfileCreate;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.mode.Mode;
import ferp.core.player.Profile;
import ferp.core.state.State;

import static org.junit.Assert.*;

/**
 * An offline game finishes: its result goes to the center, and the leaderboard tab of the results
 * it leads to ranks the user among the others; pulling the board down fetches it anew.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
  @Test
  public void ranksTheFinishedGame() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");
    Profile alice = ProfileManager.regular().getCurrentProfile(entrance);
    player("Bob", 30, alice.getConfiguration());

    // the game's last set as contracting leaves it: Alice declared six spades and both opponents
    // passed; the sets before filled the pool but for her last two
    alice.createOfflineGame();
    Game game = alice.game();
    game.bid = Bid.play(Card.Suit.SPADES, 6);
    game.player.declarer = 0;
    game.player.passer = 2;
    game.player.half = game.player.opponent = -1;
    game.passers = 2;
    game.setBid(0, game.bid, game.bid);
    for (int p = 1; p < 3; p++) {
      game.setBid(p, Bid.pass(), Bid.pass());
      game.getScore(p).pool.add(20);
    }
    game.getScore(0).pool.add(18);
    game.set(Mode.contracting);
    game.set(State.score);
    ProfileManager.regular().saveCurrentProfile(entrance, false);

    entrance = Host.launch();
    Host.tap(entrance.findViewById(R.id.entrance_resume_game));
    Ferp ferp = Host.next(entrance, Ferp.class);
    Host.idle(2000);
    // the pool closed: the final pool, and on to the results
    Host.tap(Host.dialog(ferp, "11").getDialog().findViewById(R.id.dlg_pool_view));
    Host.idle(1000);
    assertEquals(1, Host.center.results.get(alice.getConfiguration()).get(alice.centerId).games);

    Results results = Host.next(ferp, Results.class);
    ((TabLayout) results.findViewById(R.id.tab_layout_results)).getTabAt(1).select();
    Host.idle(1000);
    assertEquals(List.of("1", "Bob", "30", "Games", "1", "Pool", "20", "2", "Alice", "0", "Games", "1", "Pool", "20"), board(results));

    player("Carol", 40, alice.getConfiguration());
    Leaderboard leaderboard = (Leaderboard) results.getSupportFragmentManager().findFragmentByTag("1");
    // what the swipe layout calls when the board is pulled down
    leaderboard.onRefresh();
    Host.idle(1000);
    assertEquals(List.of("1", "Carol", "40"), board(results).subList(0, 3));
    assertEquals(List.of("3", "Alice", "0"), board(results).subList(14, 17));
    assertFalse(((SwipeRefreshLayout) results.findViewById(R.id.leaderboard_swipe_refresh_layout)).isRefreshing());
  }

  // another player, registered from another device, with one game on the same configuration
  private static void player(String name, long cash, String configuration) throws IOException {
    Profile profile = new Profile();
    RequestGameAdd result = new RequestGameAdd();

    profile.nickname = name;
    result.profile = Action.execute("profile/create", new RequestProfileCreate(profile, null), ResponseProfileCreate.class).id;
    result.configuration = configuration;
    result.games = 1;
    result.pool = 20;
    result.cash = cash;
    Action.execute("game/result/add", result, ResponseGameAdd.class);
  }

  private static List<String> board(Results results) {
    List<String> texts = Host.texts(results);
    return texts.subList(texts.indexOf("Top 10") + 1, texts.size());
  }
}
