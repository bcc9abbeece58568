package ferp.android.cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ferp.android.Host;
import ferp.android.OfflineTable;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.managers.CloudManager;

import static org.junit.Assert.*;

/**
 * A set saves nothing while signed out (no Google account: the game goes on without the
 * cloud) or with cloud save off. Each method has a Robolectric sandbox of its own (their graphics
 * modes differ), so each is a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudNoSaveTest {
  @Test
  public void savesNothingWhenSignedOut() throws Exception {
    Cloud.start();
    Entrance entrance = Cloud.cloudSave(Host.profile("Alice"), "After every deal");
    Host.tap(entrance.findViewById(R.id.entrance_new_game));
    Cloud.pick(entrance, null);
    Host.click(Host.dialog(entrance, "17"), "Yes");
    Ferp ferp = OfflineTable.dealt(OfflineTable.start(entrance)).get();
    assertFalse(CloudManager.instance(ferp).isLoggedIn());

    ferp.onSetOver(ferp.game());
    Host.idle(500);
    assertEquals(0, Cloud.snapshots(ferp, 0).getCount());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void savesNothingWithCloudSaveOff() throws Exception {
    Cloud.start("alice@example.com");
    Entrance entrance = Host.profile("Alice");
    Cloud.cloud(entrance, "Load profiles");
    Cloud.pick(entrance, "alice@example.com");
    Host.tap(entrance.findViewById(R.id.entrance_new_game));
    Ferp ferp = OfflineTable.dealt(OfflineTable.start(entrance)).get();
    assertTrue(CloudManager.instance(ferp).isLoggedIn());

    ferp.onSetOver(ferp.game());
    Host.idle(500);
    assertEquals(0, Cloud.snapshots(ferp, 0).getCount());
    Host.screenshot(ferp, "cloud-save-off");
  }
}
