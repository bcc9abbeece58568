// Stand-in for Google Play Games Services v2's SnapshotMetadata (not served here). The unique
// name serves as the snapshot id too.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {

  private final String uniqueName;
  private final String description;
  private final long lastModifiedTimestamp;

  public SnapshotMetadata(String uniqueName, String description, long lastModifiedTimestamp) {
    this.uniqueName = uniqueName;
    this.description = description;
    this.lastModifiedTimestamp = lastModifiedTimestamp;
  }

  public String getUniqueName() {
    return uniqueName;
  }

  public String getSnapshotId() {
    return uniqueName;
  }

  public String getDescription() {
    return description;
  }

  public long getLastModifiedTimestamp() {
    return lastModifiedTimestamp;
  }
}
