// Stand-in for Google Play Games Services v2 saved games (not served here). The cloud is a folder
// outside the app's data, shared by every install on this machine: the system property
// play.games.snapshots names it (by default a temporary folder for this JVM, named there and
// removed at its exit). Each committed snapshot is a file "<unique name>.json" (description,
// modification time, contents in base64). A snapshot committed from an open made before the last
// commit of the same name is kept beside it as "<unique name>.conflict.json", and each open then
// answers with the conflict between the two until resolveConflict commits one of them. Every task
// it returns is already complete.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

public class SnapshotsClient {

  static final SnapshotsClient instance = new SnapshotsClient();

  private static final String HEAD = ".json", CONFLICT = ".conflict.json";

  // a stored version of a snapshot
  private static final class Stored {
    String description;
    long lastModifiedTimestamp;
    String contents;
  }

  private static synchronized File folder() throws IOException {
    String folder = System.getProperty("play.games.snapshots");
    if (folder == null) {
      File created = Files.createTempDirectory("play-games-snapshots").toFile();
      Runtime.getRuntime().addShutdownHook(new Thread(() -> {
        for (File file : created.listFiles())
          file.delete();
        created.delete();
      }));
      folder = created.toString();
      System.setProperty("play.games.snapshots", folder);
    }
    return new File(folder);
  }

  public synchronized Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
    try {
      ArrayList<SnapshotMetadata> metadata = new ArrayList<>();
      String[] names = folder().list((dir, name) -> name.endsWith(HEAD) && !name.endsWith(CONFLICT));
      Arrays.sort(names);
      for (String name : names)
        metadata.add(read(name.substring(0, name.length() - HEAD.length()), HEAD).getMetadata());
      return Tasks.forResult(new AnnotatedData<>(new SnapshotMetadataBuffer(metadata)));
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  public synchronized Task<DataOrConflict<Snapshot>> open(String uniqueName, boolean createIfNotFound) {
    try {
      Snapshot stored = read(uniqueName, HEAD), conflicting = read(uniqueName, CONFLICT);
      if (conflicting != null)
        return Tasks.forResult(new DataOrConflict<>(null, new SnapshotConflict(uniqueName + "@"
            + conflicting.getMetadata().getLastModifiedTimestamp(), stored, conflicting)));
      if (stored == null && !createIfNotFound)
        return Tasks.forException(new IllegalArgumentException("no snapshot named " + uniqueName));
      // a new snapshot is stored at its first commit
      return Tasks.forResult(new DataOrConflict<>(stored != null ? stored
          : new Snapshot(new SnapshotMetadata(uniqueName, null, 0), new byte[0]), null));
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
    return open(metadata.getUniqueName(), false);
  }

  /**
   * Commits the snapshot; one opened before the last commit of its name (its modification time is
   * not the stored one's) is kept as a conflict.
   */
  public synchronized Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
    try {
      SnapshotMetadata old = snapshot.getMetadata();
      Snapshot stored = read(old.getUniqueName(), HEAD);
      long opened = stored == null ? 0 : stored.getMetadata().getLastModifiedTimestamp();
      SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(),
          change.getDescription() != null ? change.getDescription() : old.getDescription(),
          Math.max(System.currentTimeMillis(), opened + 1));
      write(metadata, snapshot.getSnapshotContents().readFully(), stored == null || old.getLastModifiedTimestamp() == opened ? HEAD : CONFLICT);
      return Tasks.forResult(metadata);
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  /** Commits the snapshot chosen from the conflict, in place of both versions. */
  public synchronized Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
    try {
      String name = snapshot.getMetadata().getUniqueName();
      Snapshot stored = read(name, HEAD), conflicting = read(name, CONFLICT);
      if (conflicting == null || !conflictId.equals(name + "@" + conflicting.getMetadata().getLastModifiedTimestamp()))
        return Tasks.forException(new IllegalArgumentException("no conflict " + conflictId));
      write(new SnapshotMetadata(name, snapshot.getMetadata().getDescription(),
              Math.max(System.currentTimeMillis(), conflicting.getMetadata().getLastModifiedTimestamp() + 1)),
          snapshot.getSnapshotContents().readFully(), HEAD);
      new File(folder(), name + CONFLICT).delete();
      return open(name, false);
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  /** Closes an opened snapshot without committing it; opens hold nothing here, so none is kept. */
  public Task<Void> discardAndClose(Snapshot snapshot) {
    return Tasks.forResult(null);
  }

  public synchronized Task<String> delete(SnapshotMetadata metadata) {
    try {
      new File(folder(), metadata.getUniqueName() + HEAD).delete();
      new File(folder(), metadata.getUniqueName() + CONFLICT).delete();
      return Tasks.forResult(metadata.getSnapshotId());
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  private static Snapshot read(String uniqueName, String suffix) throws IOException {
    File file = new File(folder(), uniqueName + suffix);
    if (!file.exists())
      return null;
    Stored stored = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Stored.class);
    return new Snapshot(new SnapshotMetadata(uniqueName, stored.description, stored.lastModifiedTimestamp),
        Base64.getDecoder().decode(stored.contents));
  }

  private static void write(SnapshotMetadata metadata, byte[] contents, String suffix) throws IOException {
    Stored stored = new Stored();
    stored.description = metadata.getDescription();
    stored.lastModifiedTimestamp = metadata.getLastModifiedTimestamp();
    stored.contents = Base64.getEncoder().encodeToString(contents);
    Files.write(new File(folder(), metadata.getUniqueName() + suffix).toPath(), new Gson().toJson(stored).getBytes(StandardCharsets.UTF_8));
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
