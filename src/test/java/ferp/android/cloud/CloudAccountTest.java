package ferp.android.cloud;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.activities.Entrance;
import ferp.android.managers.CloudManager;
import ferp.android.Host;

import static org.junit.Assert.*;

/**
 * Job 3: switch account and sign out from the entrance's cloud menu (cloud save is off, so
 * sign-out is offered). The sign-in asks among the accounts that signed in to the app before;
 * Bob did, as the credential stand-in records it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
  @Test
  public void switchesAccountAndSignsOut() throws Exception {
    Cloud.start("alice@example.com", "bob@example.com");
    Entrance entrance = Host.profile("Alice");
    CloudManager cloud = CloudManager.instance(entrance);
    Cloud.cloud(entrance, "Load profiles");
    Cloud.pick("alice@example.com");
    assertEquals("alice@example.com", cloud.getAccount().getId());
    entrance.getSharedPreferences("play_services_authorized_accounts", Context.MODE_PRIVATE).edit().putBoolean("bob@example.com", true).commit();

    Cloud.cloud(entrance, "Switch account");
    assertFalse(cloud.isLoggedIn());
    Cloud.pick("bob@example.com");
    assertTrue(cloud.isLoggedIn());
    assertEquals("bob@example.com", cloud.getAccount().getId());
    assertTrue(Host.texts(entrance).contains("Signed in"));

    Cloud.cloud(entrance, "Sign out");
    assertFalse(cloud.isLoggedIn());
    assertTrue(Host.texts(entrance).contains("Signed out"));
  }
}
