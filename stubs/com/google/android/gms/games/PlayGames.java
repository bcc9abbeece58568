// Stand-in for Google Play Games Services v2 (not served here): hands out the snapshot store of
// this machine (see SnapshotsClient).
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

  public static SnapshotsClient getSnapshotsClient(Activity activity) {
    return SnapshotsClient.instance;
  }
}
