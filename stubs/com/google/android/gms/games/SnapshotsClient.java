// Stand-in for Google Play Games Services v2 saved games (not served here): keeps the committed
// snapshots in memory for this process; every task it returns is already complete. It makes no
// conflicts, so DataOrConflict always holds data.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SnapshotsClient {

  static final SnapshotsClient instance = new SnapshotsClient();

  private final Map<String, Snapshot> committed = new LinkedHashMap<>();

  public synchronized Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
    ArrayList<SnapshotMetadata> metadata = new ArrayList<>();
    for (Snapshot snapshot : committed.values())
      metadata.add(snapshot.getMetadata());
    return Tasks.forResult(new AnnotatedData<>(new SnapshotMetadataBuffer(metadata)));
  }

  public synchronized Task<DataOrConflict<Snapshot>> open(String uniqueName, boolean createIfNotFound) {
    Snapshot stored = committed.get(uniqueName);
    if (stored == null && !createIfNotFound)
      return Tasks.forException(new IllegalArgumentException("no snapshot named " + uniqueName));
    Snapshot opened = stored == null
        ? new Snapshot(new SnapshotMetadata(uniqueName, null, 0), new byte[0])
        : new Snapshot(stored.getMetadata(), stored.getSnapshotContents().readFully());
    return Tasks.forResult(new DataOrConflict<>(opened, null));
  }

  public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
    return open(metadata.getUniqueName(), false);
  }

  public synchronized Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
    SnapshotMetadata old = snapshot.getMetadata();
    SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(),
        change.getDescription() != null ? change.getDescription() : old.getDescription(), System.currentTimeMillis());
    committed.put(metadata.getUniqueName(), new Snapshot(metadata, snapshot.getSnapshotContents().readFully()));
    return Tasks.forResult(metadata);
  }

  public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
    commitAndClose(snapshot, new SnapshotMetadataChange.Builder().build());
    return open(snapshot.getMetadata().getUniqueName(), false);
  }

  public synchronized Task<String> delete(SnapshotMetadata metadata) {
    committed.remove(metadata.getUniqueName());
    return Tasks.forResult(metadata.getSnapshotId());
  }

  public static final class DataOrConflict<T> {

    private final T data;
    private final SnapshotConflict conflict;

    DataOrConflict(T data, SnapshotConflict conflict) {
      this.data = data;
      this.conflict = conflict;
    }

    public boolean isConflict() {
      return conflict != null;
    }

    public T getData() {
      return data;
    }

    public SnapshotConflict getConflict() {
      return conflict;
    }
  }

  public static final class SnapshotConflict {

    private final String conflictId;
    private final Snapshot snapshot, conflictingSnapshot;

    SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
      this.conflictId = conflictId;
      this.snapshot = snapshot;
      this.conflictingSnapshot = conflictingSnapshot;
    }

    public String getConflictId() {
      return conflictId;
    }

    public Snapshot getSnapshot() {
      return snapshot;
    }

    public Snapshot getConflictingSnapshot() {
      return conflictingSnapshot;
    }
  }
}
