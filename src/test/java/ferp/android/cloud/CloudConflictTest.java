package ferp.android.cloud;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ferp.android.Host;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.managers.ProfileManager;

import static org.junit.Assert.*;

/**
 * Job 4: two other devices opened Alice's snapshot and committed one after the other, the later
 * commit made from a stale open and so kept as a conflict; the save after the next set resolves
 * it to the newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConflictTest {
  @Test
  public void resolvesToTheNewerVersion() throws Exception {
    Cloud.start("alice@example.com");
    Entrance entrance = Cloud.cloudSave(Host.profile("Alice"), "After every deal");
    Ferp ferp = Cloud.newGame(entrance, "alice@example.com");
    String id = ProfileManager.regular().getCurrentProfile(ferp).id;
    SnapshotsClient client = PlayGames.getSnapshotsClient(ferp);
    Snapshot older = client.open(id, true).getResult().getData(), newer = client.open(id, true).getResult().getData();
    for (Snapshot snapshot : new Snapshot[] {older, newer}) {
      String version = snapshot == older ? "older" : "newer";
      snapshot.getSnapshotContents().writeBytes(version.getBytes());
      client.commitAndClose(snapshot, new SnapshotMetadataChange.Builder().setDescription(version).build());
    }
    assertTrue(client.open(id, false).getResult().isConflict());

    ferp.onSetOver(ferp.game());
    for (int i = 0; i < 100 && client.open(id, false).getResult().isConflict(); i++)
      Host.idle(50);
    Snapshot kept = client.open(id, false).getResult().getData();
    assertEquals("newer", kept.getMetadata().getDescription());
    assertEquals("newer", new String(kept.getSnapshotContents().readFully()));
  }
}
