/*
 * Manages three named preference stores and two task queues through one shared instance. Each
 * PrefHolder is filled by initialize, which loads or imports its store and then opens a latch.
 * Readers call awaitPrefs, which blocks on that latch only while the owner's initState says
 * initialization is in progress. Tasks go to a DispatchHolder queue when it takes them; otherwise
 * they run on a thread chosen from the caller's context. Both post methods report an error while
 * initState still has its starting value.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.ads.DispatchHolder;
import com.vk.api.sdk.VK$$ExternalSyntheticBUOutline0;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the SDK's preference stores and their task queues.
 */
public final class AppBrainPrefs {
  /**
   * Single shared instance; LazyValue reads sdkPrefs and ValueList reads intPrefs through it.
   */
  public static final AppBrainPrefs INSTANCE = new AppBrainPrefs();

  /**
   * Each holder's fileName keys the shared PrefStore cache and names both its ".dat" file and the
   * Android shared-preferences XML file it can import from.
   */
  public final PrefHolder sdkPrefs = new PrefHolder(this, "ab_sdk_pref");
  public final PrefHolder intPrefs = new PrefHolder(this, "ab_pref_int");
  public final PrefHolder extPrefs = new PrefHolder(this, "ab_pref_ext");
  public final DispatchHolder sdkTaskQueue = new DispatchHolder(this);
  public final DispatchHolder intTaskQueue = new DispatchHolder(this);

  private static final int INIT_STATE_NOT_INITIALIZED = 1;
  private static final int INIT_STATE_INITIALIZING = 2;
  /**
   * Volatile so every thread sees the current state: awaitPrefs waits only when it equals
   * INIT_STATE_INITIALIZING, and the post methods report an error while it is
   * INIT_STATE_NOT_INITIALIZED.
   */
  public volatile int initState = INIT_STATE_NOT_INITIALIZED;

  public AppBrainPrefs() {
    new AtomicReference();
  }

  public final void postSdkTask(Runnable task) {
    if (initState == INIT_STATE_NOT_INITIALIZED) {
      CoreUtils.reportError("AppBrainPrefs init not called");
    }
    // When postIfActive reports the task was not queued, the task still runs, handed to the UI
    // thread instead.
    boolean posted = DispatchHolder.postIfActive(sdkTaskQueue, task);
    if (!posted) {
      UiThread.runOnUiThread(task);
    }
  }

  public final void postIntTask(Runnable task) {
    if (initState == INIT_STATE_NOT_INITIALIZED) {
      CoreUtils.reportError("AppBrainPrefs init not called");
    }

    // If the queue does not take the task, a main-thread caller hands it to
    // BackgroundTask.executeRunnable rather than running it there, while a background caller runs
    // it inline.
    boolean posted = DispatchHolder.postIfActive(intTaskQueue, task);
    if (!posted) {
      if (UiThread.isOnMainThread()) {
        BackgroundTask.executeRunnable(task);
      } else {
        task.run();
      }
    }
  }

  /**
   * apply() returns at once and writes asynchronously, so the main thread does not wait on disk;
   * off the main thread commit() writes synchronously, so the change is stored when this returns.
   */
  public static void commitEditor(SharedPreferences.Editor editor) {
    if (UiThread.isOnMainThread()) {
      editor.apply();
    } else {
      editor.commit();
    }
  }

  public static final class PrefHolder {
    public final String fileName;
    public final AppBrainPrefs owner;
    /**
     * Counted down by initialize after prefs is set, which wakes any thread blocked in awaitPrefs.
     */
    public final CountDownLatch initLatch = new CountDownLatch(1);

    public volatile com.appbrain.core.PrefStore prefs;

    public PrefHolder(AppBrainPrefs owner, String fileName) {
      this.owner = owner;
      this.fileName = fileName;
    }

    /**
     * Locks the static instances map so that holders with the same fileName share one PrefStore
     * and its file is loaded into the map at most once.
     */
    public static void initialize(PrefHolder pref) {
      com.appbrain.core.PrefStore p = null;
      String fileName = pref.fileName;
      Context context = CoreUtils.getAppContext();
      HashMap instances = com.appbrain.core.PrefStore.instances;
      synchronized (instances) {
        p = (com.appbrain.core.PrefStore) instances.get(fileName);
        if (p == null) {
          File directory = context.getFilesDir();
          directory = new File(directory, "ab");
          directory.mkdirs();
          String fname = fileName + ".dat";
          File file = new File(directory, fname);
          p = new com.appbrain.core.PrefStore(file);
          // An existing .dat file wins; otherwise the data is imported from the shared-preferences
          // XML file of the same name, and if neither exists the store starts empty.
          if (file.exists()) {
            p.readFromFile();
          } else {
            String appDataDir = context.getFilesDir().getParent();
            directory = new File(appDataDir, "shared_prefs");
            fname = fileName + ".xml";
            file = new File(directory, fname);
            if (file.exists()) {
              p.importPreferences(context.getSharedPreferences(fileName, 0));
            }
          }
          instances.put(fileName, p);
        }
      }
      // prefs is assigned before the latch opens, so a waiter woken by countDown reads the new
      // store.
      pref.prefs = p;
      pref.initLatch.countDown();
    }

    /**
     * Returns the prefs if they're initialized. If initialization is in progress, waits until it's done. If it wasn't
     * triggered yet, returns null
     */
    public static com.appbrain.core.PrefStore awaitPrefs(PrefHolder pref) {
      com.appbrain.core.PrefStore localValue = pref.prefs;
      if (localValue == null && pref.owner.initState == INIT_STATE_INITIALIZING) {
        try {
          // A one-minute timeout is turned into an InterruptedException so that it shares the
          // interrupt handling and returns null.
          if (!pref.initLatch.await(1, TimeUnit.MINUTES)) {
            throw new InterruptedException();
          }
        } catch (InterruptedException e) {
          VK$$ExternalSyntheticBUOutline0.m$1("Timeout waiting for SharedPreferences to initialize.");
          return null;
        }
        return pref.prefs;
      }
      return localValue;
    }
  }
}
