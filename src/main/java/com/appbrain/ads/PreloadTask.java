/*
 * Runs one of three actions for an InterstitialManager by kind: 0 does the delayed preload, 1
 * reports onAdLoaded and any other value reports onAdFailedToLoad(1).
 */
package com.appbrain.ads;

import com.appbrain.core.CoreUtils;

// Runnable for the scheduled preload and the listener callbacks
public final class PreloadTask implements Runnable {

  public final int kind;
  public final InterstitialManager manager;

  public PreloadTask(InterstitialManager mgr, int aKind) {
    this.manager = mgr;
    this.kind = aKind;
  }

  @Override
  public final void run () {
    switch (this.kind) {
    case 0:
      InterstitialManager manager = this.manager;
      synchronized (manager)  {
        int state = manager.state;
        if (state != 4) {
          CoreUtils.logError("Unexpected state in onScheduledPreload: " + u$b$EnumUnboxingLocalUtility.stringValueOf$3(state));
        } else {
          // Leaves state 4 first because preload ignores that state; a run that finds another
          // state is only logged.
          manager.setState(1);
          manager.preload();
        }
      }
      break;
    case 1:
      this.manager.listener.onAdLoaded();
      break;
    default:
      this.manager.listener.onAdFailedToLoad(1);
      break;
    }
  }
}
