// Stand-in for Google Play Games Services v2's SnapshotMetadataChange (not served here).
package com.google.android.gms.games.snapshot;

/**
 * Keeps only a description, unlike the library's, which also keeps played time, progress and cover
 * image.
 */
public class SnapshotMetadataChange {

  private final String description;

  private SnapshotMetadataChange(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public static final class Builder {

    private String description;

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public SnapshotMetadataChange build() {
      return new SnapshotMetadataChange(description);
    }
  }
}
