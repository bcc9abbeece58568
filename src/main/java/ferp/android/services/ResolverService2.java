/*
 * An Android service that, when bound, returns one binder whose methods forward each call to
 * static methods of Resolver. Each forwarding method catches failures, records the throwable in a
 * static field, and returns a negative status code instead of letting the failure cross the
 * binder. The client can then fetch the recorded stack trace once through getExceptionTrace.
 * Binding and start commands clear the recorded failure and set Resolver.ready to false.
 */
package ferp.android.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import ferp.core.ai.tree2.Resolver;
import ferp.core.log.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Service exposing the resolver engine through the IResolverService2 binder interface.
 */
public class ResolverService2 extends Service {
  private static final String TAG = "FERP/S2";
  /**
   * Static, so all binder threads share it. report writes it and getExceptionTrace reads and
   * clears it, both while holding the lock on ResolverService2.class.
   */
  static Throwable exception;

  /**
   * Status codes for the byte and int calls: 0 for success, and negative values for the failure
   * kinds that report recognises.
   */
  public static final int OK = 0;
  public static final int ASSERTION_ERROR = -1;
  public static final int NULL_POINTER_EXCEPTION = -2;
  public static final int ARRAY_INDEX_OUT_OF_BOUNDS = -3;
  public static final int OUT_OF_MEMORY = -4;
  public static final int THROWABLE = -5;

  @Override
  public IBinder onBind(final Intent intent) {
    Log.debug(TAG, "Resolver service bound");
    // Clears any stored failure and sets Resolver.ready to false before the client receives the
    // binder.
    exception = null;
    Resolver.ready = false;
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.debug(TAG, "Resolver service created " + Process.myPid());
  }

  @Override
  public void onDestroy() {
    Log.debug(TAG, "Resolver service destroyed");
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {
    Log.debug(TAG, "*** Resolver service low memory ***");
    super.onLowMemory();
  }

  @Override
  public void onRebind(final Intent intent) {
    Log.debug(TAG, "Resolver service rebound");
    super.onRebind(intent);
  }

  @Override
  public int onStartCommand(final Intent intent, final int flags, final int startId) {
    final int result = super.onStartCommand(intent, flags, startId);
    // Performs the same reset as onBind, so a start command also clears the last failure and the
    // ready flag.
    exception = null;
    Resolver.ready = false;
    Log.debug(TAG, "Resolver service started, startId=" + startId + ", flags=" + flags);
    return result;
  }

  @Override
  public boolean onUnbind(final Intent intent) {
    Log.debug(TAG, "Resolver service unbound");
    return super.onUnbind(intent);
  }

  // Remembers the failure for getExceptionTrace and maps it to a status code
  private byte report(final Throwable e) {
    // Binder calls can arrive on different threads of the binder pool. The lock keeps this write
    // and getExceptionTrace's read-and-clear from interleaving.
    synchronized (ResolverService2.class) {
      exception = e;
    }
    // The checks run in order and the first match wins. For example,
    // ArrayIndexOutOfBoundsException gives -3, and IllegalStateException matches none of the
    // checks and gives THROWABLE, -5.
    if (e instanceof AssertionError) return ASSERTION_ERROR;
    if (e instanceof NullPointerException) return NULL_POINTER_EXCEPTION;
    if (e instanceof ArrayIndexOutOfBoundsException) return ARRAY_INDEX_OUT_OF_BOUNDS;
    if (e instanceof OutOfMemoryError) return OUT_OF_MEMORY;
    return THROWABLE;
  }

  private final IResolverService2.Stub binder = new IResolverService2.Stub() {
    @Override
    public final byte advance(final int move, final int depth) {
      Log.debug(TAG, "Resolver service advancing");
      try {
        Resolver.advance(move, depth);
        return OK;
      }
      catch (final Throwable e) {
        // Throwable is caught so that Errors such as OutOfMemoryError or AssertionError are also
        // turned into a code, -4 or -1, and stored.
        return report(e);
      }
    }

    @Override
    public final long getAvailableMemory() {
      try {
        return Resolver.getAvailableMemory();
      }
      catch (final Exception e) {
        // report's byte widens to long, so a NullPointerException comes back as -2L.
        return report(e);
      }
    }

    @Override
    public final byte getBestMove(final int g, final int group, final int side, final int height) {
      Log.debug(TAG, "Resolver service getting best move");
      try {
        // Resolver's byte result is returned unchanged. Only a thrown failure is replaced by a
        // code from report.
        return Resolver.getBestMove(g, group, side, height);
      }
      catch (final Throwable e) {
        return report(e);
      }
    }

    @Override
    public final int getBestScore() {
      Log.debug(TAG, "Resolver service getting best score");
      try {
        return Resolver.getBestScore();
      }
      catch (final Throwable e) {
        return report(e);
      }
    }

    @Override
    public final String getExceptionTrace() {
      // The trace can be read once. It is cleared when read, and a second call returns the
      // placeholder text.
      final Throwable e;
      synchronized (ResolverService2.class) {
        e = exception;
        exception = null;
      }
      // This text is returned when no failure was recorded or the trace was already read.
      if (e == null) return "no service stack trace";
      // 1024 is only the starting capacity. The writer grows to hold a longer trace.
      final StringWriter sw = new StringWriter(1024);
      e.printStackTrace(new PrintWriter(sw));
      return sw.toString();
    }

    @Override
    public final int getMovePoolCapacity() {
      try {
        return Resolver.getMovePoolCapacity();
      }
      catch (final Exception e) {
        return report(e);
      }
    }

    @Override
    public final int getNodePoolCapacity() {
      try {
        return Resolver.getNodePoolCapacity();
      }
      catch (final Exception e) {
        return report(e);
      }
    }

    @Override
    public final int getSpeed() {
      try {
        return Resolver.getSpeed();
      }
      catch (final Exception e) {
        return report(e);
      }
    }

    @Override
    public final byte initialize(final int whiteDepth, final int blackDepth, final int nodeCapacity,
                                 final int moveCapacity, final int[] g, final byte white,
                                 final byte black, final boolean synchronous,
                                 final boolean restricted, final int threadPriority,
                                 final int minimumDepth) {
      Log.debug(TAG, "Resolver service initializing");
      try {
        // Arguments are passed by position. For example, the interface's timeLimit arrives here as
        // minimumDepth and the player array arrives as g.
        Resolver.initialize(whiteDepth, blackDepth, nodeCapacity, moveCapacity, g, white, black,
                            synchronous? true: false, restricted? true: false, threadPriority,
                            minimumDepth);
        return OK;
      }
      catch (final Throwable e) {
        return report(e);
      }
    }

    @Override
    public final byte preallocate() {
      Log.debug(TAG, "Resolver service preallocating");
      try {
        Resolver.preallocate();
        return OK;
      }
      catch (final Throwable e) {
        return report(e);
      }
    }

    @Override
    public final byte recalculateOnNextSolve(final int g) {
      Log.debug(TAG, "Resolver service changed for standing game");
      try {
        Resolver.recalculateOnNextSolve(g);
        return OK;
      }
      catch (final Throwable e) {
        return report(e);
      }
    }

    @Override
    public final byte solve() {
      Log.debug(TAG, "Resolver service solving");
      try {
        Resolver.solve();
        return OK;
      }
      catch (final Throwable e) {
        return report(e);
      }
    }
  };
}
