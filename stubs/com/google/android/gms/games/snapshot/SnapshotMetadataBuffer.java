// Stand-in for Google Play Games Services v2's SnapshotMetadataBuffer (not served here).
package com.google.android.gms.games.snapshot;

import java.util.List;

public class SnapshotMetadataBuffer {

  private final List<SnapshotMetadata> metadata;

  public SnapshotMetadataBuffer(List<SnapshotMetadata> metadata) {
    this.metadata = metadata;
  }

  public int getCount() {
    return metadata.size();
  }

  public SnapshotMetadata get(int position) {
    return metadata.get(position);
  }
}
