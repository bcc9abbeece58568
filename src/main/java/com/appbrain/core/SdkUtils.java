/*
 * Default CoreUtils implementation for devices below API 26 and base class for OreoUtils,
 * supplying a Handler factory and a free-storage reading.
 */
package com.appbrain.core;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicInteger;

import yads.d6$$ExternalSyntheticLambda0;

public class SdkUtils extends BaseCoreUtils {

  public SdkUtils() {
    new AtomicInteger(1);
  }

  @Override
  public Handler createHandler(Looper mainLooper) {
    try {
      // Reflectively calls the three-argument Handler constructor with async set to true; if that
      // constructor is absent, inaccessible or cannot be instantiated, a plain Handler on the same
      // looper is used.
      return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
          .newInstance(new Object[] { mainLooper, null, Boolean.TRUE });
    } catch (IllegalAccessException e) {
      return new Handler(mainLooper);
    } catch (NoSuchMethodException e) {
      return new Handler(mainLooper);
    } catch (InvocationTargetException invocationException) {
      // Unchecked causes are rethrown unchanged; a checked cause is passed to a helper and null is
      // returned.
      Throwable cause = invocationException.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      } else if (cause instanceof Error) {
        throw (Error) cause;
      }
      d6$$ExternalSyntheticLambda0.m(cause);
      return null;
    } catch (InstantiationException e) {
      return new Handler(mainLooper);
    }
  }

  @Override
  public final int getFreeStorageMb() {
    try {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      // Converts available bytes to whole MB, capped at Integer.MAX_VALUE so the int cast cannot
      // overflow; e.g. 1000 blocks of 4096 bytes give 3 MB.
      long sizeMb =
          Math.min((statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / (1024L * 1024L)), Integer.MAX_VALUE);
      return (int) sizeMb;
    } catch (Throwable t) {
      return -1;
    }
  }
}
