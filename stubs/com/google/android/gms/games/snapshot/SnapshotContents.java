// Stand-in for Google Play Games Services v2's SnapshotContents (not served here).
package com.google.android.gms.games.snapshot;

public class SnapshotContents {

  private byte[] bytes;

  SnapshotContents(byte[] bytes) {
    this.bytes = bytes.clone();
  }

  public byte[] readFully() {
    return bytes.clone();
  }

  public boolean writeBytes(byte[] content) {
    bytes = content.clone();
    return true;
  }
}
