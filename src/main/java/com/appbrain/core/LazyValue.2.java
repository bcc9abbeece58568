/*
 * Abstract value loaded once from the SDK preference store on the first get and then cached;
 * subclasses define load, save and initialize.
 */
package com.appbrain.core;

import com.appbrain.banner.BannerResultListener;

/**
 * Holds a value that gets loaded when {@link #get()} is called for the first time.
 */
public abstract class LazyValue implements ValueProvider {
  public final String timestampKey;
  public final long durationMs;
  public boolean loaded;
  public boolean ready;
  public Object value;

  public LazyValue(String prefKey, long durationMs) {
    // For example, key "x" gives "x_timestamp".
    this.timestampKey = prefKey.concat("_timestamp");
    this.durationMs = durationMs;
  }

  @Override
  public synchronized final Object get() {
    if (!loaded) {
      // loaded is set before load runs, so a load that throws is not retried and value stays null;
      // load receives null when awaitPrefs has no store.
      loaded = true;
      PrefStore prefs = AppBrainPrefs.PrefHolder.awaitPrefs(AppBrainPrefs.INSTANCE.sdkPrefs);
      value = load(prefs);
    }
    return value;
  }

  public abstract Object load(PrefStore prefs);
  public abstract void initialize(BannerResultListener listener);
  public abstract void save(PrefEditor editor, Object newValue);
}
