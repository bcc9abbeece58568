package ferp.android.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.preferences.dialogs.EditText;
import ferp.android.managers.ProfileManager;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/** First run: a profile is created through Settings; leaving it without a nickname is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCreateTest {
  @Test
  public void createsTheFirstProfile() throws Exception {
    Host.start();
    Entrance entrance = Host.launch();
    assertTrue(Host.texts(entrance).contains("Create profile"));

    Host.tap(entrance.findViewById(R.id.entrance_create_profile));
    Preferences preferences = Host.next(entrance, Preferences.class);

    // leaving without a nickname: the warning, and the screen stays
    preferences.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull(Host.dialog(preferences, "101"));
    assertFalse(preferences.isFinishing());
    Host.dialog(preferences, "101").dismiss();

    preferences.getFragment().find(EditText.class, "1").performClick();
    android.widget.EditText field = Host.dialog(preferences, "1").getDialog().findViewById(R.id.dlg_edit_text);
    field.setText("Alice");
    Host.click(Host.dialog(preferences, "1"), "Save");
    preferences.getOnBackPressedDispatcher().onBackPressed();
    for (int i = 0; i < 100 && !preferences.isFinishing(); i++)
      Host.idle(100);
    assertTrue(preferences.isFinishing());

    Profile profile = ProfileManager.regular().find(ProfileManager.regular().getCurrentProfile(entrance).id);
    assertEquals("Alice", profile.nickname);
    assertTrue(profile.getFileObject(false).isFile());
    assertTrue("registered with the center", profile.centerId > 0);

    // back on the entrance, which starts anew and shows the profile
    Host.returnResult(preferences, entrance);
    Entrance again = Host.next(entrance, Entrance.class);
    assertTrue(Host.texts(again).contains("Alice"));
    assertFalse(Host.texts(again).contains("Create profile"));
  }
}
