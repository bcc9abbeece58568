/*
 * Caches a Producer's value; refreshIfStale re-produces it only after four hours, and get returns
 * the last value, or null before the first refresh.
 */
package com.appbrain.core;

import android.os.SystemClock;

public final class ExpiringValue implements ValueProvider {
  /** Refresh at most every 4 hours. */
  private static final long EXPIRES_IN_MS = 14400000L;

  public final com.appbrain.core.Producer source;
  public long fetchedAt;
  public Object value;

  public ExpiringValue(com.appbrain.core.Producer source) {
    this.fetchedAt = Long.MIN_VALUE;
    this.source = source;
  }

  @Override
  public final synchronized Object get() {
    return value;
  }

  public final synchronized void refreshIfStale() {
    long now = SystemClock.elapsedRealtime();
    // fetchedAt starts at Long.MIN_VALUE, so the first call always refreshes.
    if (fetchedAt < now - EXPIRES_IN_MS) {
      // Mark fetch as started
      fetchedAt = now;
      value = source.produce();
    }
  }
}
