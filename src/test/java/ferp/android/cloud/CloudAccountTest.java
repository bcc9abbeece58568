package ferp.android.cloud;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.managers.CloudManager;
import ferp.android.managers.ProfileManager;
import ferp.android.Host;

import static org.junit.Assert.*;

/**
 * Switch account and sign out from the entrance's cloud menu (cloud save is off, so
 * sign-out is offered). With no account signed in, the sign-in's authorization page lists the
 * device's accounts; the one picked there is then picked in the credential request's picker.
 * Bob, the second account, then signs in anew and his profile's set is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
  @Test
  public void switchesAccountAndSignsOut() throws Exception {
    Cloud.start("alice@example.com", "bob@example.com");
    Entrance entrance = Host.profile("Alice");
    CloudManager cloud = CloudManager.instance(entrance);
    Cloud.cloud(entrance, "Load profiles");
    Cloud.pick(entrance, "alice@example.com");
    assertEquals("alice@example.com", cloud.getAccount().getId());

    Cloud.cloud(entrance, "Switch account");
    assertFalse(cloud.isLoggedIn());
    AlertDialog accounts = Host.picker(entrance);
    assertEquals(2, accounts.getListView().getAdapter().getCount());
    Host.pick(entrance, accounts, "bob@example.com");
    Host.idle(300);
    assertTrue(cloud.isLoggedIn());
    assertEquals("bob@example.com", cloud.getAccount().getId());
    assertTrue(Host.texts(entrance).contains("Signed in"));

    Cloud.cloud(entrance, "Sign out");
    assertFalse(cloud.isLoggedIn());
    assertTrue(Host.texts(entrance).contains("Signed out"));

    entrance = Cloud.cloudSave(entrance, "After every deal");
    Ferp ferp = Cloud.newGame(entrance, "bob@example.com");
    assertEquals("bob@example.com", cloud.getAccount().getId());
    ferp.onSetOver(ferp.game());
    assertEquals(ProfileManager.regular().getCurrentProfile(ferp).id, Cloud.snapshots(ferp, 1).get(0).getUniqueName());
  }
}
