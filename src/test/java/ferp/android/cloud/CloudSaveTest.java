package ferp.android.cloud;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.managers.CloudManager;
import ferp.android.managers.ProfileManager;
import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/**
 * Save, load and the delete on two installs sharing the cloud (the stand-in's folder
 * of this JVM). The first saves the profile after a set, the set ended as the game ends it
 * through the table's onSetOver; the second, in a Robolectric sandbox of its own (its graphics
 * mode differs: the app's statics anew, a new app data folder), loads it, then deletes the
 * profile and with it the snapshot. The methods run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CloudSaveTest {
  @Test
  public void a_savesTheProfileAfterASet() throws Exception {
    Cloud.start("alice@example.com");
    Entrance entrance = Cloud.cloudSave(Host.profile("Alice"), "After every deal");
    Ferp ferp = Cloud.newGame(entrance, "alice@example.com");
    assertEquals(0, Cloud.snapshots(ferp, 0).getCount());

    ferp.onSetOver(ferp.game());
    SnapshotMetadata snapshot = Cloud.snapshots(ferp, 1).get(0);
    Profile profile = ProfileManager.regular().getCurrentProfile(ferp);
    assertEquals(profile.id, snapshot.getUniqueName());
    CloudManager.ProfileMetadata metadata = Game.gson.fromJson(snapshot.getDescription(), CloudManager.ProfileMetadata.class);
    assertEquals("Alice", metadata.getName());
    assertFalse(metadata.getOnline());
    assertEquals(profile.version, metadata.getVersion());
    assertEquals(Version.instance().toString(), metadata.getAppVersion().toString());
    // the snapshot holds the profile with the game on the table
    Profile saved = Cloud.saved(ferp, profile.id);
    assertEquals("Alice", saved.nickname);
    assertEquals(Game.gson.toJson(ferp.game()), Game.gson.toJson(saved.games().actual));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void b_loadsItIntoAFreshInstallThenDeletesIt() throws Exception {
    Cloud.start("alice@example.com");
    Entrance entrance = Host.launch();
    assertTrue(ProfileManager.regular().getProfileList().isEmpty());
    String id = Cloud.snapshots(entrance, 1).get(0).getUniqueName();

    Cloud.cloud(entrance, "Load profiles");
    Cloud.pick(entrance, "alice@example.com");
    Host.idle(500);
    assertTrue(Host.texts(entrance).contains("Profiles loaded: \n  Alice"));
    Host.screenshot(entrance, "cloud-loaded");
    Profile loaded = ProfileManager.regular().find(id);
    // with its game and statistics, and on disk
    assertEquals(Game.gson.toJson(Cloud.saved(entrance, id)), Game.gson.toJson(loaded));
    assertTrue(loaded.hasGame());
    assertTrue(loaded.getFileObject(false).exists());

    Host.tap(entrance.findViewById(R.id.entrance_more));
    Host.click(Host.dialog(entrance, "11"), "Delete profile");
    Host.click(Host.dialog(entrance, "3"), "Yes");
    assertEquals(0, Cloud.snapshots(entrance, 0).getCount());
  }
}
