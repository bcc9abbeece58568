/*
 * Starts from Alice's profile, adds Bob through the dialog the "more" button opens, then switches
 * back to Alice in the selection dialog. Deleting Alice must finish Entrance, remove both of her
 * profile files and her center record, and leave Bob current on the next Entrance.
 */
package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.managers.ProfileManager;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/** A second profile from the "more" dialog, choosing between the two, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSelectDeleteTest {
  @Test
  public void selectsAndDeletesProfiles() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");

    Host.tap(entrance.findViewById(R.id.entrance_more));
    Host.click(Host.dialog(entrance, "11"), "Create profile");
    entrance = Host.nickname(entrance, "Bob");
    // Two profiles show that Bob was added next to Alice rather than in her place.
    assertEquals(2, ProfileManager.regular().getProfileList().size());
    assertTrue(Host.texts(entrance).contains("Bob"));

    Host.tap(entrance.findViewById(R.id.entrance_select_profile));
    Host.click(Host.dialog(entrance, "2"), "Alice");
    assertTrue(Host.texts(entrance).contains("Alice"));
    Profile alice = ProfileManager.regular().getCurrentProfile(entrance);
    assertEquals("Alice", alice.nickname);
    // The file is kept before deletion so that its absence can be checked afterwards.
    File file = alice.getFileObject(false);
    assertTrue(file.isFile());

    Host.tap(entrance.findViewById(R.id.entrance_more));
    Host.click(Host.dialog(entrance, "11"), "Delete profile");
    Host.click(Host.dialog(entrance, "3"), "Yes");
    // Deletion finishes Entrance, so the loop idles in 100 ms steps, at most 50 of them (about
    // five seconds), until it does.
    for (int i = 0; i < 50 && !entrance.isFinishing(); i++)
      Host.idle(100);
    entrance = Host.next(entrance, Entrance.class);

    assertFalse(file.exists());
    // The true variant of the profile's file must be gone too, not only the one checked above.
    assertFalse(alice.getFileObject(true).exists());
    assertEquals("Bob", ProfileManager.regular().getCurrentProfile(entrance).nickname);
    assertTrue(Host.texts(entrance).contains("Bob"));
    // alice.centerId was read before deletion, so the lookup uses her old id.
    assertFalse("the center forgot it", Host.center.profiles.containsKey(alice.centerId));
  }
}
