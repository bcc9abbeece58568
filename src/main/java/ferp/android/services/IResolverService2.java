/*
 * Defines the binder contract between a client and a solver service, with calls that return a
 * byte, int, long or String. Stub runs on the service side: it reads each incoming parcel by
 * transaction code, calls the matching abstract method, and writes a no-exception header and then
 * the result. Proxy runs on the client side: each method writes the interface token and its
 * arguments in a fixed order, blocks in transact, rethrows any remote exception, and reads the
 * result. asInterface returns the local object when caller and service share a process, and a
 * Proxy otherwise. Stub's reads and Proxy's writes must keep the same argument order and
 * transaction numbers, so a change to one must be made to the other.
 */
package ferp.android.services;

import android.os.IInterface;

/**
 * IPC interface definition for the solver service.
 */
public interface IResolverService2 extends android.os.IInterface {
  /**
   * Interface token that each Proxy call writes first and that Stub checks with enforceInterface,
   * so both ends must use the same string. It is also the key for attachInterface and
   * queryLocalInterface.
   */
  String DESCRIPTOR = "ferp.android.services.IResolverService2";

  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IResolverService2 {

    /** Construct the stub and attach it to the interface. */
    public Stub() {
      // Registers this object under DESCRIPTOR, so that queryLocalInterface on the same binder
      // returns it and asInterface can skip the Proxy in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IResolverService2 interface, generating a proxy if needed.
     */
    public static IResolverService2 asInterface(android.os.IBinder obj) {
      // A null binder, for example from a failed bind, gives a null interface rather than a Proxy
      // around null.
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface finds an object only when the binder lives in this process. In that
      // case calls go straight to the implementation with no parceling. Otherwise the binder is
      // wrapped in a Proxy, and every call goes through transact.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return ((iin != null) && (iin instanceof IResolverService2)) ? ((IResolverService2) iin) :
          new IResolverService2.Stub.Proxy(obj);
    }

    /**
     * The stub is itself the Binder, so the binder handed to clients is this object.
     */
    public android.os.IBinder asBinder() {
      return this;
    }

    /**
     * Decodes one call. Returning true marks the transaction as handled. Exceptions thrown by the
     * called method are not caught in this method.
     */
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
      // Only user call codes have to carry the interface token. INTERFACE_TRANSACTION lies outside
      // this range, so a descriptor query is answered without a token check.
      if ((code >= android.os.IBinder.FIRST_CALL_TRANSACTION) &&
          (code <= android.os.IBinder.LAST_CALL_TRANSACTION)) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
      // Answers the system's query for the interface name with DESCRIPTOR.
      case INTERFACE_TRANSACTION: {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      case TRANSACTION_preallocate: {
        byte result = this.preallocate();
        // The no-exception header must come before the result, because Proxy calls readException
        // first to consume it before it reads the value.
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case TRANSACTION_initialize: {
        // Java evaluates arguments left to right, so these reads follow Proxy.initialize's writes
        // exactly: four ints, an int array, two bytes, two flags sent as ints, and two ints. A
        // nonzero flag becomes true. For example, random=true is sent as 1 and read back as true.
        byte result =
            this.initialize(data.readInt(), data.readInt(), data.readInt(), data.readInt(),
                            data.createIntArray(), data.readByte(), data.readByte(),
                            data.readInt() != 0, data.readInt() != 0, data.readInt(),
                            data.readInt());
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case TRANSACTION_recalculateOnNextSolve: {
        byte result = this.recalculateOnNextSolve(data.readInt());
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case TRANSACTION_solve: {
        byte result = this.solve();
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case TRANSACTION_getBestMove: {
        // The four ints are read in the order Proxy.getBestMove writes them. The meaning of each
        // one depends on position only, not on the parameter names.
        byte result = this.getBestMove(data.readInt(), data.readInt(), data.readInt(),
                                       data.readInt());
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case TRANSACTION_getBestScore: {
        int result = this.getBestScore();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case TRANSACTION_advance: {
        byte result = this.advance(data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case TRANSACTION_getAvailableMemory: {
        long result = this.getAvailableMemory();
        reply.writeNoException();
        // This result is a long, so Proxy must read it with readLong. Reading it as an int would
        // desynchronise the reply.
        reply.writeLong(result);
        return true;
      }
      case TRANSACTION_getNodePoolCapacity: {
        int result = this.getNodePoolCapacity();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case TRANSACTION_getMovePoolCapacity: {
        int result = this.getMovePoolCapacity();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case TRANSACTION_getSpeed: {
        int result = this.getSpeed();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case TRANSACTION_getExceptionTrace: {
        String result = this.getExceptionTrace();
        reply.writeNoException();
        // writeString accepts null, which readString on the client gives back as null.
        reply.writeString(result);
        return true;
      }
      }
      // Codes that match no case, including system codes such as dump or ping, go to Binder's
      // default handling.
      return super.onTransact(code, data, reply, flags);
    }

    /** Remote-side proxy that forwards calls through the binder. */
    public static final class Proxy implements IResolverService2 {
      /**
       * Binder of the service. Every call is sent through it, and asBinder returns it.
       */
      public android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      public android.os.IBinder asBinder() {
        return mRemote;
      }

      /**
       * Every Proxy method follows the same pattern: obtain two pooled parcels, write the token
       * and arguments, transact, read the header and then the result, and recycle the parcels in
       * finally.
       */
      public byte preallocate() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        byte result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a blocking two-way call, so the caller's thread waits until the
          // service has run the method and filled the reply.
          mRemote.transact(Stub.TRANSACTION_preallocate, data, reply, 0);
          // If the service side wrote an exception into the reply, it is rethrown here in the
          // caller. Otherwise the call only skips the no-exception header, so the next read gets
          // the result.
          reply.readException();
          result = reply.readByte();
        }
        finally {
          // Recycling in finally returns both parcels to the pool even when transact throws, for
          // example a RemoteException when the service process has died.
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public byte initialize(int whiteSkill, int blackSkill, int nodeCapacity, int moveCapacity,
                             int[] playerIds, byte white, byte black, boolean random,
                             boolean limitMemory, int threadPriority, int timeLimit)
          throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        byte result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(whiteSkill);
          data.writeInt(blackSkill);
          data.writeInt(nodeCapacity);
          data.writeInt(moveCapacity);
          // A null array is written with length -1, and createIntArray on the service side turns
          // that back into null, so null passes through unchanged.
          data.writeIntArray(playerIds);
          data.writeByte(white);
          data.writeByte(black);
          // Parcel has no boolean writer in this protocol, so each flag is sent as an int: 1 for
          // true and 0 for false.
          data.writeInt(random ? 1 : 0);
          data.writeInt(limitMemory ? 1 : 0);
          data.writeInt(threadPriority);
          data.writeInt(timeLimit);
          mRemote.transact(Stub.TRANSACTION_initialize, data, reply, 0);
          reply.readException();
          result = reply.readByte();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public byte recalculateOnNextSolve(int seed) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        byte result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(seed);
          mRemote.transact(Stub.TRANSACTION_recalculateOnNextSolve, data, reply, 0);
          reply.readException();
          result = reply.readByte();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public byte solve() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        byte result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_solve, data, reply, 0);
          reply.readException();
          result = reply.readByte();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Arguments are written in declaration order, and Stub reads them back by position into the
       * interface method's four parameters.
       */
      public byte getBestMove(int height, int pieceIndex, int playerId, int worker)
          throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        byte result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(height);
          data.writeInt(pieceIndex);
          data.writeInt(playerId);
          data.writeInt(worker);
          mRemote.transact(Stub.TRANSACTION_getBestMove, data, reply, 0);
          reply.readException();
          result = reply.readByte();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public int getBestScore() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBestScore, data, reply, 0);
          reply.readException();
          result = reply.readInt();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public byte advance(int move, int height) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        byte result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(move);
          data.writeInt(height);
          mRemote.transact(Stub.TRANSACTION_advance, data, reply, 0);
          reply.readException();
          result = reply.readByte();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public long getAvailableMemory() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        long result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getAvailableMemory, data, reply, 0);
          reply.readException();
          result = reply.readLong();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public int getNodePoolCapacity() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getNodePoolCapacity, data, reply, 0);
          reply.readException();
          result = reply.readInt();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public int getMovePoolCapacity() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getMovePoolCapacity, data, reply, 0);
          reply.readException();
          result = reply.readInt();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public int getSpeed() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getSpeed, data, reply, 0);
          reply.readException();
          result = reply.readInt();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public String getExceptionTrace() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getExceptionTrace, data, reply, 0);
          reply.readException();
          result = reply.readString();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
    }

    /**
     * Transaction codes are consecutive offsets from FIRST_CALL_TRANSACTION, from 0 for
     * preallocate to 11 for getExceptionTrace. Both the Stub switch and every Proxy method use
     * them, so renumbering or reordering them changes the wire protocol for both sides at once.
     */
    static final int TRANSACTION_preallocate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_initialize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_recalculateOnNextSolve =
        (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_solve = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getBestMove = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getBestScore = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_advance = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getAvailableMemory = (android.os.IBinder.FIRST_CALL_TRANSACTION +
                                                                 7);
    static final int TRANSACTION_getNodePoolCapacity = (android.os.IBinder.FIRST_CALL_TRANSACTION +
                                                                 8);
    static final int TRANSACTION_getMovePoolCapacity = (android.os.IBinder.FIRST_CALL_TRANSACTION +
                                                                 9);
    static final int TRANSACTION_getSpeed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getExceptionTrace = (android.os.IBinder.FIRST_CALL_TRANSACTION +
                                                                11);
  }

  /** Implementation that does nothing and returns default values. */
  public static class Default implements IResolverService2 {
    /**
     * Every Default method returns 0, 0L or null and does no work. Callers get zero results with
     * no binder behind them.
     */
    @Override
    public byte preallocate() throws android.os.RemoteException {
      return 0;
    }

    @Override
    public byte initialize(int whiteSkill, int blackSkill, int nodeCapacity, int moveCapacity,
                           int[] playerIds, byte white, byte black, boolean random,
                           boolean limitMemory, int threadPriority, int timeLimit)
        throws android.os.RemoteException {
      return 0;
    }

    @Override
    public byte recalculateOnNextSolve(int seed) throws android.os.RemoteException {
      return 0;
    }

    @Override
    public byte solve() throws android.os.RemoteException {
      return 0;
    }

    @Override
    public byte getBestMove(int height, int pieceNumber, int playerId, int playerNumber)
        throws android.os.RemoteException {
      return 0;
    }

    @Override
    public int getBestScore() throws android.os.RemoteException {
      return 0;
    }

    @Override
    public byte advance(int move, int height) throws android.os.RemoteException {
      return 0;
    }

    @Override
    public long getAvailableMemory() throws android.os.RemoteException {
      return 0L;
    }

    @Override
    public int getNodePoolCapacity() throws android.os.RemoteException {
      return 0;
    }

    @Override
    public int getMovePoolCapacity() throws android.os.RemoteException {
      return 0;
    }

    @Override
    public int getSpeed() throws android.os.RemoteException {
      return 0;
    }

    @Override
    public String getExceptionTrace() throws android.os.RemoteException {
      return null;
    }

    @Override
    public android.os.IBinder asBinder() {
      // A Default has no binder, so code that calls asBinder on one gets null.
      return null;
    }
  }

  /**
   * Each method declares RemoteException because a Proxy call can fail in transport. A local
   * implementation may still return normally.
   */
  public byte preallocate() throws android.os.RemoteException;

  /**
   * The order of these parameters is the order in which they are sent over the wire. Renaming a
   * parameter is harmless, but inserting or reordering parameters requires the same change in both
   * Stub and Proxy.
   */
  public byte initialize(int whiteSkill, int blackSkill, int nodeCapacity, int moveCapacity,
                         int[] playerIds, byte white, byte black, boolean random,
                         boolean limitMemory, int threadPriority, int timeLimit)
      throws android.os.RemoteException;

  public byte recalculateOnNextSolve(int seed) throws android.os.RemoteException;

  public byte solve() throws android.os.RemoteException;

  /**
   * Proxy and implementers may give these four ints other names. They are bound by position, as in
   * Stub's four readInt calls.
   */
  public byte getBestMove(int height, int pieceNumber, int playerId, int playerNumber)
      throws android.os.RemoteException;

  public int getBestScore() throws android.os.RemoteException;

  public byte advance(int move, int height) throws android.os.RemoteException;

  public long getAvailableMemory() throws android.os.RemoteException;

  public int getNodePoolCapacity() throws android.os.RemoteException;

  public int getMovePoolCapacity() throws android.os.RemoteException;

  public int getSpeed() throws android.os.RemoteException;

  public String getExceptionTrace() throws android.os.RemoteException;
}
