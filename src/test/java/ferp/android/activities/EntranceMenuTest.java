/*
 * Starts the program with a new profile "Alice", then picks each menu entry of the returned
 * Entrance in turn and builds the screen it started, checking that each one shows text.
 */
package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.results.Results;

import static org.junit.Assert.*;

/** Entrance's menu opens Settings, Score and Help. */
@RunWith(RobolectricTestRunner.class)
public class EntranceMenuTest {
  @Test
  public void opensTheScreens() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");

    Host.menu(entrance, "Settings");
    Preferences preferences = Host.next(entrance, Preferences.class);
    // Settings opens on the profile just made, so its nickname "Alice" must appear among the
    // screen's texts.
    assertTrue(Host.texts(preferences).contains("Alice"));

    Host.menu(entrance, "Score");
    assertFalse(Host.texts(Host.next(entrance, Results.class)).isEmpty());

    Host.menu(entrance, "Help");
    assertFalse(Host.texts(Host.next(entrance, Help.class)).isEmpty());
  }
}
