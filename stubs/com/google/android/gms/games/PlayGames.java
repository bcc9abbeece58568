// Stand-in for Google Play Games Services v2 (not served here): hands out the one in-memory
// snapshot store of this process (see SnapshotsClient).
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

  public static SnapshotsClient getSnapshotsClient(Activity activity) {
    return SnapshotsClient.instance;
  }
}
