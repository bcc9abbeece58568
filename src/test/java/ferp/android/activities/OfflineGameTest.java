package ferp.android.activities;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.results.Results;
import ferp.core.game.Game;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/**
 * A whole game from Entrance: pool size 2 set in the new profile's Settings, and games the human
 * passes played out by the resolver at once (skip game on pass); the human passing and playing his
 * first legal card through the table, the android players on the resolver service, until the pool
 * closes and Results shows the game.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineGameTest {
  @Test
  public void playsAShortPoolToResults() throws Exception {
    Entrance entrance = Play.profile("Alice", "10", "2", "37", "true");
    Ferp ferp = Play.newGame(entrance);
    Profile profile = ferp.profile();
    Game game = ferp.game();

    int acts = 0;
    while (!ferp.isFinishing() && acts++ < 500) {
      assertTrue("the table waits for the human", Play.awaitHuman(ferp, 60000));
      Play.act(ferp, Play.PASSIVE);
    }
    assertTrue("game over", ferp.isFinishing());

    // Sochi closes the pool when every player's pool holds its size; whists balance out
    assertTrue(game.sets > 0);
    long sum = 0;
    for (int p = 0; p < Game.PLAYERS; p++) {
      assertEquals(2, game.getScore(p).pool.current);
      sum += game.getScore(p).balance2.current;
    }
    assertEquals(0, sum);

    // saved and counted: the profile on disk has no game left, and its statistics hold this one
    profile = ferp.getProfileManager().reloadCurrentProfile();
    assertFalse(profile.hasGame());
    assertEquals(1, profile.getStatistics().slices[0].games.played);
    assertEquals("every deal counted", game.sets, profile.getStatistics().slices[0].sets.deals);

    Results results = Host.next(ferp, Results.class);
    TextView played = results.findViewById(R.id.statistics_games_played).findViewById(R.id.statistics_value_total);
    assertEquals("1", played.getText().toString());
  }
}
