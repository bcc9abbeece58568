/*
 * Drives a first launch: Entrance offers "Create profile", the tap opens Preferences, which keeps
 * itself open when left without a nickname. Once Host.nickname sets one, the profile is current,
 * saved to a file and numbered by Host.center.
 */
package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.preferences.Preferences;
import ferp.android.managers.ProfileManager;
import ferp.core.player.Profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** First run: a profile is created through Settings; leaving it without a nickname is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCreateTest {
  @Test
  public void createsTheFirstProfile() throws Exception {
    Host.start();
    Entrance entrance = Host.launch();
    assertTrue(Host.texts(entrance).contains("Create profile"));
    Host.tap(entrance.findViewById(R.id.entrance_create_profile));

    // leaving Settings without a nickname: the warning, and the screen stays
    Preferences preferences = Robolectric.buildActivity(Preferences.class, shadowOf(entrance).peekNextStartedActivity()).setup().get();
    // The dispatcher runs the activity's registered back callbacks, as a real back press would.
    preferences.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull(Host.dialog(preferences, "101"));
    assertFalse(preferences.isFinishing());

    // Host.nickname returns an Entrance, which replaces the first one from here on.
    entrance = Host.nickname(entrance, "Alice");
    assertTrue(Host.texts(entrance).contains("Alice"));
    assertFalse(Host.texts(entrance).contains("Create profile"));

    Profile profile = ProfileManager.regular().getCurrentProfile(entrance);
    assertEquals("Alice", profile.nickname);
    assertTrue(profile.getFileObject(false).isFile());
    // Any id above zero passes, so the test needs no particular value from the center.
    assertTrue("registered with the center", profile.centerId > 0);
  }
}
