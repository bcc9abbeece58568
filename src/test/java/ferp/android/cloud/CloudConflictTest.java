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
 * Two other devices opened Alice's snapshot and committed one after the other, the later
 * commit made from a stale open and so kept as a conflict; the save after the next set resolves
 * it and writes the profile on the resolved snapshot.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConflictTest {
  @Test
  public void resolvesTheConflictAndSavesTheProfile() throws Exception {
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
    String saved = "";
    for (int i = 0; i < 100 && !saved.contains("\"name\":\"Alice\""); i++) {
      Host.idle(50);
      SnapshotsClient.DataOrConflict<Snapshot> open = client.open(id, false).getResult();
      saved = open.isConflict() ? "" : open.getData().getMetadata().getDescription();
    }
    Snapshot kept = client.open(id, false).getResult().getData();
    assertTrue(saved, saved.contains("\"name\":\"Alice\""));
    assertTrue(new String(kept.getSnapshotContents().readFully()).contains("\"nickname\":\"Alice\""));
  }
}
