// Stand-in for Google Play Games Services v2's Snapshot (not served here): an opened saved game.
package com.google.android.gms.games.snapshot;

public class Snapshot {

  private final SnapshotMetadata metadata;
  private final SnapshotContents contents;

  public Snapshot(SnapshotMetadata metadata, byte[] contents) {
    this.metadata = metadata;
    this.contents = new SnapshotContents(contents);
  }

  public SnapshotMetadata getMetadata() {
    return metadata;
  }

  public SnapshotContents getSnapshotContents() {
    return contents;
  }
}
