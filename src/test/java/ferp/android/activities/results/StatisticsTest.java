package ferp.android.activities.results;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.managers.ProfileManager;
import ferp.core.game.Game;
import ferp.core.game.Statistics;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/** Score after a finished game: the Statistics tab shows its numbers, and a row's note opens in view. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
  @Test
  public void showsAFinishedGame() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");

    // a game over as the engine records it: the human made a 6 game with 7 tricks and whisted
    // once, the pool of the profile's settings; the 12th deal closes it, and End has counted 11
    Profile profile = ProfileManager.regular().getCurrentProfile(entrance);
    Game game = new Game(profile.settings, false);
    game.sets = 11;
    Statistics.V2.Slice[] slices = game.getStatistics().slices;
    long[] scores = { 42, -19, -23 };
    for (int i = 0; i < slices.length; i++)
      slices[i].score = scores[i];
    slices[0].add(6, 7);
    slices[1].whists.sets = 1;
    profile.updateStatsOnGameEnd(null, game);
    ProfileManager.regular().saveCurrentProfile(entrance, false);

    Host.menu(entrance, "Score");
    Results results = Host.next(entrance, Results.class);
    View root = results.findViewById(R.id.statistics_scroll);
    assertEquals("1", value(root, R.id.statistics_games_played));
    assertEquals(String.valueOf(profile.settings.poolSize), value(root, R.id.statistics_games_pool));
    assertEquals("12", value(root, R.id.statistics_deals));
    assertEquals("1", value(root, R.id.statistics_games_tricking));
    List<String> texts = Host.texts(results);
    for (String score : new String[] { "42", "-19", "-23" })
      assertTrue(score + " in " + texts, texts.contains(score));

    // the last row's note opens below the screen's end, and the list scrolls to show it
    ScrollView scroll = (ScrollView) root;
    View last = root.findViewById(R.id.statistics_ratio_whists_to_passes);
    View note = last.findViewById(R.id.statistics_element_note);
    assertEquals(View.GONE, note.getVisibility());
    assertEquals(0, scroll.getScrollY());
    Host.tap(last);
    // the layout pass that shows the note, then a frame drawn (a smooth scroll moves as frames are drawn)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Host.screenshot(results, "statistics");
    assertEquals(View.VISIBLE, note.getVisibility());
    assertTrue(Host.texts(results).contains(results.getString(R.string.statistics_note_ratio_whists_to_passes)));
    assertEquals("▲", ((TextView) last.findViewById(R.id.statistics_button_folding)).getText().toString());
    assertTrue("scrolled to the note", scroll.getScrollY() > 0);
    int[] at = new int[2], frame = new int[2];
    note.getLocationOnScreen(at);
    scroll.getLocationOnScreen(frame);
    assertTrue("the note is in view", at[1] + note.getHeight() <= frame[1] + scroll.getHeight());

    Host.tap(last);
    assertEquals(View.GONE, note.getVisibility());
  }

  private static String value(View root, int row) {
    return ((TextView) root.findViewById(row).findViewById(R.id.statistics_value_total)).getText().toString();
  }
}
