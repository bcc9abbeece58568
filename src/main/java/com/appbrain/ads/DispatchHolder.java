/*
 * Packs many unrelated small helpers into one class: the constructor used, or the id passed to it,
 * decides what primary and secondary hold, and classId records that choice. Most methods cast both
 * fields to the types of one role, such as a database connection opener paired with a file lock, a
 * grouped pool with a recency order, a disk cache write-lock table, a safe-key cache, a decoder
 * bucket registry, work start and stop helpers, a pending-runnable queue and an event recorder
 * that SendEventsTask drains. Calling a method on a holder built for another role fails with a
 * cast or null error.
 */
package com.appbrain.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference$OnPreferenceClickListener;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase$JournalMode;
import androidx.room.concurrent.ExclusiveLock;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Data$Builder;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.StopWorkRunnable;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.banner.ObjectPool;
import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.AppBrainPrefs.PrefStore;
import com.appbrain.core.EventQueue;
import com.appbrain.core.MiscHelpers;
import com.appbrain.core.PrefEditor;
import com.appbrain.core.SharedPrefs;
import com.appbrain.ads2.AdAdapter;
import com.appbrain.proto2.AdSettings;
import com.appbrain.proto2.AdSettingsBuilder;
import com.appbrain.proto2.StatsMessage;
import com.appbrain.proto2.StatsMessageBuilder;
import com.appbrain.protobuf.ProtoMessage;
import com.applovin.impl.a1$$ExternalSyntheticLambda1;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher$DataCallback;
import com.bumptech.glide.load.engine.DataCacheKey;
import com.bumptech.glide.load.engine.DecodeJob;
import com.bumptech.glide.load.engine.DiskCacheStrategy$1;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.SourceGenerator;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.GroupedLinkedMap$LinkedEntry;
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker$WriteLock;
import com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker$WriteLockPool;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator$PoolableDigestContainer;
import com.bumptech.glide.load.model.ModelLoader$LoadData;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler$DecodeCallbacks;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.provider.ResourceDecoderRegistry$Entry;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.pool.FactoryPools;
import com.chartboost.sdk.impl.l0;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.SynchronizedLazyImpl;
import kotlin.time.DurationKt;

import yads.d6$$ExternalSyntheticLambda0;

/**
 * Holds two values whose meaning depends on {@link #classId}.
 */
public class DispatchHolder implements Preference$OnPreferenceClickListener, SQLiteDriver,
		SupportSQLiteQuery, OnApplyWindowInsetsListener, BannerListener, DataFetcher$DataCallback,
		ResourceEncoder, Downsampler$DecodeCallbacks {
	/**
	 * Fixed at construction; toString is the only method that reads it, and only the value 19
	 * changes its output.
	 */
	public final int classId;
	/**
	 * Both fields are public and mutable: lock() replaces secondary at run time and open() clears
	 * it on a lock holder, so a holder's contents are not fixed after construction.
	 */
	public Object primary;
	public Object secondary;

	/**
	 * Sets up the stock pair for each listed id: 25 feeds put(Class, Class, Class, List), 26 feeds
	 * getOrAddEntryList and getResourceClasses, 3 feeds invalidateSpanIndexCache, 19 feeds the
	 * grouped-map methods, 20 feeds release, 21 feeds getSafeKey, and 27 leaves both null. Every
	 * other id, including the 0 used by SharedInstance, gets the event-recording pair used by
	 * recordRequest and addEvent.
	 */
	public DispatchHolder(int i) {
		this.classId = i;
		// Ids 25 and 26 are matched here and all others fall through to the inner switch; the two
		// case sets are disjoint, so the nesting changes no outcome.
		switch (i) {
			case 25:
				this.primary = new AtomicReference();
				this.secondary = new ArrayMap(0);
				return;
			case 26:
				this.primary = new ArrayList();
				this.secondary = new HashMap();
				return;
			default:
				switch (i) {
					case 3:
						this.primary = new SparseIntArray();
						this.secondary = new SparseIntArray();
						return;
					case 12:
						this.primary = new EventQueue();
						this.secondary = new HashSet();
						return;
					case 19:
						// A keyless entry serves as the sentinel of the circular list; the walks
						// in toString and removeLast stop when they reach it again.
						this.primary = new GroupedLinkedMap$LinkedEntry(null);
						this.secondary = new HashMap();
						return;
					case 20:
						this.primary = new HashMap();
						this.secondary = new DiskCacheWriteLocker$WriteLockPool(0);
						return;
					case 21:
						this.primary = new LruCache(1000L);
						// The cache is sized 1000 for computed key strings, and the thread-safe
						// pool sized 10 supplies the digest containers that
						// calculateHexStringDigest borrows.
						this.secondary = FactoryPools.threadSafe(10, new MiscHelpers(0));
						return;
					case 27:
						this.primary = null;
						this.secondary = null;
						return;
					default:
						this.primary = new AdAdapter(5);
						// The list is synchronized so that addEvent and SendEventsTask can reach
						// the queued events from different threads; each element is a
						// StatsMessage.
						this.secondary =
							Collections.synchronizedList(new PersistedEventList(
								StatsMessage.DEFAULT_INSTANCE.getParserForType()));
						return;
				}
		}

	}

	/**
	 * Role 28: primary keeps the task and secondary a lazily built value whose initializer
	 * receives this holder; the synchronized lazy computes it on first access under a lock.
	 */
	public DispatchHolder(l0 task) {
		this.classId = 28;
		this.primary = task;
		com.chartboost.sdk.impl.c$a initializer = new com.chartboost.sdk.impl.c$a(this, 0);
		this.secondary = new SynchronizedLazyImpl(initializer);
	}

	/**
	 * Reads the builder's map under the monitor kept in secondary, the same one that remove and
	 * tokenFor take, so the three see a consistent map.
	 */
	public boolean contains(WorkGenerationalId workGenerationalId) {
		boolean containsKey;
		synchronized (this.secondary) {
			containsKey = ((Data$Builder) this.primary).values.containsKey(workGenerationalId);
		}
		return containsKey;
	}

	/**
	 * Secondary is the connection manager whose flags open() reads and updates; primary is the
	 * driver that opens the actual connection.
	 */
	public DispatchHolder(RoomConnectionManager connectionManager, SQLiteDriver driver) {
		this.classId = 4;
		this.secondary = connectionManager;
		this.primary = driver;
	}

	/**
	 * Borrows a digest container from the pool in secondary, feeds the key's cache bytes into its
	 * digest and turns each digest byte into two hex characters. The finally block returns the
	 * container to the pool even when the key or the digest throws.
	 */
	public String calculateHexStringDigest(Key key) {
		SafeKeyGenerator$PoolableDigestContainer poolableDigestContainer =
				(SafeKeyGenerator$PoolableDigestContainer) ((ObjectPool) this.secondary).acquire();
		String hex;
		try {
			key.updateDiskCacheKey(poolableDigestContainer.messageDigest);
			byte[] digest = poolableDigestContainer.messageDigest.digest();
			char[] hexChars = Util.SHA_256_CHARS;
			// The character buffer is shared, so it is filled under its own lock.
			synchronized (hexChars) {
				for (int i = 0; i < digest.length; i++) {
					byte value = digest[i];
					int index = i * 2;
					char[] hexDigits = Util.HEX_CHAR_ARRAY;
					// The 0xff mask turns the signed byte into the range 0..255 before the shift:
					// for byte 0xAB (-85) the high index is 171 >>> 4 = 10 and the low index 0xAB
					// & 0xf = 11, whereas -85 >>> 4 without the mask would land far past the
					// table.
					hexChars[index] = hexDigits[(value & 0xff) >>> 4];
					hexChars[index + 1] = hexDigits[value & 0xf];
				}
				// new String copies the whole buffer, so the result is right only when the buffer
				// is exactly twice the digest length; the copy is made inside the lock, before
				// another thread can overwrite the characters.
				hex = new String(hexChars);
			}
		} finally {
			((ObjectPool) this.secondary).release(poolableDigestContainer);
		}
		return hex;
	}

	/**
	 * Role 9: primary holds the work-token builder and secondary a fresh private monitor that
	 * contains, remove and tokenFor all lock on.
	 */
	public DispatchHolder(Data$Builder builder) {
		this.classId = 9;
		this.primary = builder;
		this.secondary = new Object();
	}

	/**
	 * Returns primary as the query text, for holders built with the text as the third argument of
	 * the (int, Object, Object) constructor; bindTo reads the bind arguments from secondary.
	 */
	@Override
	public String getSql() {
		return (String) this.primary;
	}

	/**
	 * Role 10: startWork and stopWork post their tasks to this executor's background executor, and
	 * stopWork builds its runnable around this processor.
	 */
	public DispatchHolder(Processor processor, TaskExecutor taskExecutor) {
		this.classId = 10;
		this.primary = processor;
		this.secondary = taskExecutor;
	}

	@Override
	public void bindTo(SupportSQLiteProgram statement) {
		// Hands the Object[] in secondary to the bind helper together with the statement.
		DurationKt.bind(statement, (Object[]) this.secondary);
	}

	/**
	 * Role 8: every onApplyWindowInsets call reuses this Rect as scratch space, so concurrent
	 * calls on one holder would share it.
	 */
	public DispatchHolder(ViewPager viewPager) {
		this.classId = 8;
		this.secondary = viewPager;
		this.primary = new Rect();
	}

	/**
	 * Empties only primary; the second SparseIntArray that role 3 creates is left as it is.
	 */
	public void invalidateSpanIndexCache() {
		((SparseIntArray) this.primary).clear();
	}

	/**
	 * Copies and then clears the queue under the holder's monitor, the same one enqueuePending
	 * takes, so each runnable ends up either in the returned copy or in the queue for a later
	 * drain. The caller works on the copy outside the lock.
	 */
	public static ArrayList drainPending(DispatchHolder holder) {
		ArrayList list;
		synchronized (holder) {
			list = new ArrayList((ArrayList) holder.primary);
			((ArrayList) holder.primary).clear();
		}
		return list;
	}

	/**
	 * Queues the runnable and returns true while the prefs state is anything but 3; once it is 3,
	 * nothing is queued and false is returned, so the runnable stays with the caller.
	 */
	public static boolean enqueuePending(DispatchHolder holder, Runnable runnable) {
		synchronized (holder) {
			if (((AppBrainPrefs) holder.secondary).state != 3) {
				((ArrayList) holder.primary).add(runnable);
				return true;
			}
		}
		return false;
	}

	/**
	 * Lets the pager apply the insets first and returns them unchanged if it consumed them.
	 * Otherwise it dispatches the same insets to every child, so one page using them does not hide
	 * them from the others. For each side it reports the smallest value left by the pager or any
	 * child: with a top inset of 48, where one child returns 48 and another 0, the result's top is
	 * 0.
	 */
	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
		ViewPager viewPager = (ViewPager) this.secondary;
		WindowInsetsCompat onApplyWindowInsets =
				ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
		if (onApplyWindowInsets.mImpl.isConsumed()) {
			return onApplyWindowInsets;
		}
		Rect rect = (Rect) this.primary;
		rect.left = onApplyWindowInsets.getSystemWindowInsetLeft();
		rect.top = onApplyWindowInsets.getSystemWindowInsetTop();
		rect.right = onApplyWindowInsets.getSystemWindowInsetRight();
		rect.bottom = onApplyWindowInsets.getSystemWindowInsetBottom();
		int childCount = viewPager.getChildCount();
		for (int i = 0; i < childCount; i++) {
			WindowInsetsCompat dispatchApplyWindowInsets = ViewCompat.dispatchApplyWindowInsets(
					viewPager.getChildAt(i), onApplyWindowInsets);
			rect.left =
					Math.min(dispatchApplyWindowInsets.getSystemWindowInsetLeft(), rect.left);
			rect.top =
					Math.min(dispatchApplyWindowInsets.getSystemWindowInsetTop(), rect.top);
			rect.right =
					Math.min(dispatchApplyWindowInsets.getSystemWindowInsetRight(), rect.right);
			rect.bottom = 
					Math.min(dispatchApplyWindowInsets.getSystemWindowInsetBottom(), rect.bottom);
		}
		// With no children the Rect keeps the pager's own values, so the insets come back as they
		// were.
		return onApplyWindowInsets.replaceSystemWindowInsets(
				rect.left, rect.top, rect.right, rect.bottom);
	}

	/**
	 * On success reports the banner in secondary as loaded; on failure passes code 3 with no
	 * further detail.
	 */
	@Override
	public void onAdRequestDone(boolean success) {
		if (success) {
			((CustomEventBannerListener)this.primary).onAdLoaded((AppBrainBanner) this.secondary);
		} else {
			((CustomEventBannerListener)this.primary).onAdFailedToLoad(3);
		}
	}

	public void noop() {
	}

	/**
	 * Removes under the same monitor as contains and tokenFor, and returns whatever the builder's
	 * remove yields for that id.
	 */
	public StartStopToken remove(WorkGenerationalId workGenerationalId) {
		synchronized (this.secondary) {
			return ((Data$Builder) this.primary).remove(workGenerationalId);
		}
	}

	@Override
	public int getEncodeStrategy(Options options) {
		return 2;
	}

	/**
	 * Looks the key up and stores the result under the cache's own monitor, but computes a missing
	 * digest outside that monitor so a slow hash does not block other lookups. Two threads that
	 * miss the same key both compute it and store equal strings.
	 */
	public String getSafeKey(Key key) {
		String str;
		synchronized (((LruCache) this.primary)) {
			str = (String) ((LruCache) this.primary).get(key);
		}
		if (str == null) {
			str = calculateHexStringDigest(key);
		}
		synchronized (((LruCache) this.primary)) {
			((LruCache) this.primary).put(key, str);
		}
		return str;
	}

	@Override
	public SQLiteConnection open(String str) {
		try {
			RoomConnectionManager roomConnectionManager = (RoomConnectionManager) this.secondary;
			if (!str.equals(":memory:")) {
				str = roomConnectionManager.configuration.context.getDatabasePath(str).getAbsolutePath();
			}
			// File locking is requested only before the manager is configured, only while it is
			// not initializing, and never for an in-memory database, which has no file to guard.
			ExclusiveLock exclusiveLock = new ExclusiveLock(str, !roomConnectionManager.isConfigured
					&& !roomConnectionManager.isInitializing && !str.equals(":memory:"));
			ReentrantLock threadLock = exclusiveLock.threadLock;
			threadLock.lock();
			try {
				// fileLock is a holder in the lock() role; when it is null, only the thread lock
				// guards the open.
				DispatchHolder fileLock = exclusiveLock.fileLock;
				if (fileLock != null) {
					try {
						fileLock.lock();
					} catch (Throwable th) {
						throw new IllegalStateException("Unable to open database '" + str
								+ "'. Was a proper path / name used in Room's database builder?", th);
					}
				}
				SQLiteConnection connection;
				try {
					// The thread lock is a ReentrantLock, so an open nested inside configuration
					// on the same thread would get past it; this flag is what stops that re-entry.
					if (roomConnectionManager.isInitializing) {
						throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
					}
					connection = ((SQLiteDriver) this.primary).open(str);
					if (!roomConnectionManager.isConfigured) {
						try {
							// The flag is cleared in finally, so a failed configuration does not
							// make every later open report recursion.
							roomConnectionManager.isInitializing = true;
							RoomConnectionManager._access$configureDatabase(roomConnectionManager, connection);
						} finally {
							roomConnectionManager.isInitializing = false;
						}
					} else {
						if (roomConnectionManager.configuration.journalMode
								== RoomDatabase$JournalMode.WRITE_AHEAD_LOGGING) {
							SQLite.execSQL(connection, "PRAGMA synchronous = NORMAL");
						} else {
							SQLite.execSQL(connection, "PRAGMA synchronous = FULL");
						}
						RoomConnectionManager.configureBusyTimeout(connection);
						roomConnectionManager.openDelegate.onOpen(connection);
					}
				} finally {
					// The file lock is released whether or not opening succeeded.
					if (fileLock != null) {
						// Closing the channel gives up the file lock, and clearing secondary lets
						// the next lock() call open a fresh channel.
						AbstractInterruptibleChannel channel = (FileChannel) fileLock.secondary;
						if (channel != null) {
							try {
								channel.close();
							} finally {
								fileLock.secondary = null;
							}
						}
					}
				}
				return connection;
			} finally {
				threadLock.unlock();
			}
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	/**
	 * Only role 19 gets a custom form: it walks forward from the sentinel and prints each group as
	 * {key:count}. Two groups give "GroupedLinkedMap( {a:2}, {b:0} )" once the last ", " is cut,
	 * and an empty list gives "GroupedLinkedMap(  )".
	 */
	@Override
	public String toString() {
		switch (this.classId) {
			case 19:
				StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
				GroupedLinkedMap$LinkedEntry LinkedEntry =
						(GroupedLinkedMap$LinkedEntry) this.primary;
				boolean hasEntries = false;
				while (!LinkedEntry.next.equals(((GroupedLinkedMap$LinkedEntry) this.primary))) {
							   LinkedEntry =
									   LinkedEntry.next;
							   sb.append('{');
							   sb.append(LinkedEntry.key);
							   sb.append(':');
							   ArrayList values = LinkedEntry.values;
							   sb.append(values != null ? values.size() : 0);
							   sb.append("}, ");
							   hasEntries = true;
						   }
						   if (hasEntries) {
							   // Runs only when something was printed, so the opening text is
							   // never cut.
							   sb.delete(sb.length() - 2, sb.length());
						   }
						   sb.append(" )");
							return sb.toString();
		}
		return super.toString();
	}

	/**
	 * Adds a value to the group for this key. A new group is linked just before the sentinel, at
	 * the end that removeLast checks first, while an existing group keeps its place; with sentinel
	 * S and list S-A, adding B gives S-A-B. When the group already exists, the map keeps its equal
	 * key, so offer() is called on the key that was passed in.
	 */
	public void put(Poolable key, Object value) {
		GroupedLinkedMap$LinkedEntry LinkedEntry =
				(GroupedLinkedMap$LinkedEntry) ((HashMap) this.secondary).get(key);
		if (LinkedEntry == null) {
			LinkedEntry = new GroupedLinkedMap$LinkedEntry(key);
			LinkedEntry.prev = LinkedEntry;
			GroupedLinkedMap$LinkedEntry truth = (GroupedLinkedMap$LinkedEntry) this.primary;
			LinkedEntry.prev = truth.prev;
			LinkedEntry.next = truth;
			truth.prev = LinkedEntry;
			LinkedEntry.prev.next = LinkedEntry;
			((HashMap) this.secondary).put(key, LinkedEntry);
		} else {
			key.offer();
		}
		// A group's value list is created lazily, so code that reads it treats null as empty.
		if (LinkedEntry.values == null) {
			LinkedEntry.values = new ArrayList();
		}
		LinkedEntry.values.add(value);
	}

	/**
	 * Walks the buckets in the order getOrAddEntryList first saw their names. It collects an
	 * entry's resource class when the entry accepts cls as data and its resource class is
	 * assignable to cls2, and drops repeats: for cls String and cls2 Object, two entries with data
	 * class CharSequence and resource class Bitmap give a single Bitmap. Unknown bucket names are
	 * skipped, and the method shares the holder's monitor with getOrAddEntryList.
	 */
	public synchronized ArrayList getResourceClasses(Class cls,
			Class cls2) {
		ArrayList arrayList;
		boolean matches;
		arrayList = new ArrayList();
		Iterator it = ((ArrayList)this.primary).iterator();
		while (it.hasNext()) {
			List list = (List) ((HashMap)this.secondary).get((String) it.next());
			if (list != null) {
				Iterator it2 = list.iterator();
				while (it2.hasNext()) {
					ResourceDecoderRegistry$Entry entry = (ResourceDecoderRegistry$Entry) it2.next();
					matches = entry.dataClass.isAssignableFrom(cls)
							&& cls2.isAssignableFrom(entry.resourceClass);
					if (matches
							&& !arrayList.contains(entry.resourceClass)) {
						arrayList.add(entry.resourceClass);
					}
				}
			}
		}
    return arrayList;
}

	/**
	 * Finds or creates the group for the key, moves it right after the sentinel, where removeLast
	 * reaches it last, and pops the newest value of that group. It returns null when the group has
	 * no values and leaves the empty group linked for removeLast to prune. As in put, a key that
	 * is already known gets offer().
	 */
	public Object get(Poolable poolable) {
		GroupedLinkedMap$LinkedEntry LinkedEntry =
				(GroupedLinkedMap$LinkedEntry) ((HashMap) this.secondary).get(poolable);
		if (LinkedEntry == null) {
			LinkedEntry = new GroupedLinkedMap$LinkedEntry(poolable);
			((HashMap) this.secondary).put(poolable, LinkedEntry);
		} else {
			poolable.offer();
		}
		LinkedEntry.prev.next = LinkedEntry.next;
		LinkedEntry.next.prev = LinkedEntry.prev;
		LinkedEntry.prev = (GroupedLinkedMap$LinkedEntry) this.primary;
		LinkedEntry.next = ((GroupedLinkedMap$LinkedEntry) this.primary).next;
		LinkedEntry.next.prev = LinkedEntry;
		LinkedEntry.prev.next = LinkedEntry;
		ArrayList values = LinkedEntry.values;
		int size = values != null ? values.size() : 0;
		if (size > 0) {
			return LinkedEntry.values.remove(size - 1);
		}
		return null;
	}

	public DispatchHolder(AppBrainPrefs appBrainPrefs) {
		this.classId = 13;
		this.secondary = appBrainPrefs;
		this.primary = new ArrayList();
	}

	/**
	 * Scans groups backwards from the sentinel's previous entry, so groups not recently passed to
	 * get come first, and returns the newest value of the first group that has one. Groups found
	 * empty along the way are unlinked, dropped from the map and have their keys offered. A null
	 * result means every group was empty, and the list is left holding only the sentinel.
	 */
	public Object removeLast() {
		GroupedLinkedMap$LinkedEntry LinkedEntry =
				((GroupedLinkedMap$LinkedEntry) this.primary).prev;
		while (!LinkedEntry.equals(((GroupedLinkedMap$LinkedEntry) this.primary))) {
			Object obj = null;
			ArrayList values = LinkedEntry.values;
			int size = values != null ? values.size() : 0;
			if (size > 0) {
				obj = LinkedEntry.values.remove(size - 1);
			}
			if (obj != null) {
				return obj;
			}
			LinkedEntry.prev.next = LinkedEntry.next;
			LinkedEntry.next.prev = LinkedEntry.prev;
			((HashMap)this.secondary).remove(LinkedEntry.key);
			((Poolable) LinkedEntry.key).offer();
			// An unlinked entry still points at its old neighbour, which lets the walk continue
			// backwards.
			LinkedEntry = LinkedEntry.prev;
		}
		return null;
	}

	/**
	 * Role 27 with both fields left null; the flag is ignored.
	 */
	public DispatchHolder(boolean flag) {
		this.classId = 27;
	}

	/**
	 * The first object goes to secondary and the second to primary, which is the reverse of the
	 * four-argument constructor.
	 */
	public DispatchHolder(int i, Object obj, Object obj2) {
		this.classId = i;
		this.secondary = obj;
		this.primary = obj2;
	}

	public void reset() {
	}

	/**
	 * Records the bucket name once, keeping the first-seen order for getResourceClasses, and
	 * returns the live list from the map, so entries the caller adds are visible to later lookups.
	 */
	public synchronized List getOrAddEntryList(String str) {
		if (!((ArrayList)this.primary).contains(str)) {
			((ArrayList)this.primary).add(str);
		}
		List arrayList = (List) ((HashMap)this.secondary).get(str);
		if (arrayList == null) {
			ArrayList arrayList2 = new ArrayList();
			((HashMap)this.secondary).put(str, arrayList2);
			return arrayList2;
		}
		return arrayList;
	}

	/**
	 * Stores the first object in primary and the second in secondary; the boolean is ignored.
	 */
	public DispatchHolder(Object obj, Object obj2, boolean flag, int i) {
		this.classId = i;
		this.primary = obj;
		this.secondary = obj2;
	}

	/**
	 * Builds a task from this holder, the token and the worker wrapper and hands it to the
	 * background executor without waiting for it.
	 */
	public void startWork(StartStopToken startStopToken, ObjectPool workerWrapper) {
		a1$$ExternalSyntheticLambda1 startTask =
				new a1$$ExternalSyntheticLambda1(this, startStopToken, workerWrapper, 7);
		((WorkManagerTaskExecutor) this.secondary).mBackgroundExecutor.execute(startTask);
	}

	/**
	 * Posts a StopWorkRunnable for the processor in primary, with the given token and i and a
	 * false flag, to the same background executor.
	 */
	public void stopWork(StartStopToken startStopToken, int i) {
		StopWorkRunnable stopTask =
				new StopWorkRunnable((Processor)this.primary, startStopToken, false, i);
		((WorkManagerTaskExecutor) this.secondary).mBackgroundExecutor.execute(stopTask);
	}

	/**
	 * Role 6: primary is the lock file path, the given name plus ".lck" (so "app.db" becomes
	 * "app.db.lck"), and secondary stays null until lock() opens a channel.
	 */
	public DispatchHolder(String str) {
		this.classId = 6;
		this.primary = str.concat(".lck");
	}

	/**
	 * Forwards a banner click to the listener in primary.
	 */
	@Override
	public void onClick() {
		((CustomEventBannerListener) this.primary).onAdClicked();
	}

	/**
	 * Acts only when primary is, by identity, the generator's current load, so callbacks from an
	 * earlier load are dropped. Null data, or data the disk strategy won't cache, goes straight to
	 * the decode job; otherwise the data is parked in dataToCache and the job is rescheduled to
	 * pick it up.
	 */
	@Override
	public void onDataReady(Object obj) {
		SourceGenerator sourceGenerator = (SourceGenerator) this.secondary;
		ModelLoader$LoadData loadData = (ModelLoader$LoadData) this.primary;
		ModelLoader$LoadData loadData2 = sourceGenerator.loadData;
		if (loadData2 != null && loadData2 == loadData) {
			DiskCacheStrategy$1 diskCacheStrategy = sourceGenerator.helper.diskCacheStrategy;
			if (obj == null || !diskCacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
				DecodeJob decodeJob = sourceGenerator.cb;
				Key key = loadData.sourceKey;
				DataFetcher dataFetcher = loadData.fetcher;
				decodeJob.onDataFetcherReady(
						key, obj, dataFetcher, dataFetcher.getDataSource(), sourceGenerator.originalKey);
				return;
			}
			sourceGenerator.dataToCache = obj;
			sourceGenerator.cb.reschedule();
		}
	}

	/**
	 * When the wrapped stream recorded an IOException during decoding, the decoded bitmap goes
	 * back to the pool and that exception is rethrown unchanged, so the failure takes precedence
	 * over a bitmap read from a broken stream.
	 */
	@Override
	public void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapPool) {
		IOException iOException =
				((ExceptionPassthroughInputStream) this.secondary).exception;
		if (iOException != null) {
			if (bitmap != null) {
				bitmapPool.put(bitmap);
			}
			throw sneakyThrow(iOException);
		}
	}

	/**
	 * Uses the same identity check as onDataReady, so a failure from an earlier load is ignored.
	 */
	@Override
	public void onLoadFailed(Exception exc) {
		SourceGenerator sourceGenerator = (SourceGenerator) this.secondary;
		ModelLoader$LoadData loadData = (ModelLoader$LoadData) this.primary;
		ModelLoader$LoadData loadData2 = sourceGenerator.loadData;
		if (loadData2 != null && loadData2 == loadData) {
			DecodeJob decodeJob = sourceGenerator.cb;
			DataCacheKey dataCacheKey = sourceGenerator.originalKey;
			DataFetcher dataFetcher = loadData.fetcher;
			decodeJob.onDataFetcherFailed(dataCacheKey, exc, dataFetcher, dataFetcher.getDataSource());
		}
	}

	/**
	 * Sets the stream's mark limit to its current buffer length while holding the stream's
	 * monitor.
	 */
	@Override
	public void onObtainBounds() {
		RecyclableBufferedInputStream recyclableBufferedInputStream =
				(RecyclableBufferedInputStream) this.primary;
		synchronized (recyclableBufferedInputStream) {
			recyclableBufferedInputStream.marklimit = recyclableBufferedInputStream.buf.length;
		}
	}

	/**
	 * Asks the builder for this id's token under the shared monitor, so concurrent calls for the
	 * same id are serialised.
	 */
	public StartStopToken tokenFor(WorkGenerationalId workGenerationalId) {
		StartStopToken startStopToken;
		synchronized (this.secondary) {
			startStopToken = ((Data$Builder) this.primary).tokenFor(workGenerationalId);
		}
		return startStopToken;
	}

	/**
	 * Drops one interested thread from the lock for this key under the holder's monitor. At zero
	 * the lock leaves the map and goes back to the pool, after a check that the removed entry is
	 * the one just updated; with a count of 2, one call leaves it mapped at 1. The unlock happens
	 * after the monitor is released, and an unknown key or a count below 1 throws before anything
	 * changes.
	 */
	public void release(String str) {
		DiskCacheWriteLocker$WriteLock writeLock;
		synchronized (this) {
			Object obj = ((HashMap)this.primary).get(str);
			Util.checkNotNull(obj, "Argument must not be null");
			writeLock = (DiskCacheWriteLocker$WriteLock) obj;
			int i = writeLock.interestedThreads;
			if (i < 1) {
				throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " +
						str + ", interestedThreads: " + writeLock.interestedThreads);
			}
			int i2 = i - 1;
			writeLock.interestedThreads = i2;
			if (i2 == 0) {
				DiskCacheWriteLocker$WriteLock writeLock2 =
						(DiskCacheWriteLocker$WriteLock)((HashMap)this.primary).remove(str);
				if (writeLock2.equals(writeLock)) {
					((DiskCacheWriteLocker$WriteLockPool) this.secondary).offer(writeLock2);
				} else {
					throw new IllegalStateException(
							"Removed the wrong lock, expected to remove: " + writeLock +
									", but actually removed: " + writeLock2 + ", safeKey: " + str);
				}
			}
		}
		writeLock.lock.unlock();
	}

	/**
	 * Maps the three classes, as one composite key, to the list while holding the map's monitor.
	 */
	public void put(Class cls, Class cls2, Class cls3, List list) {
		synchronized (this.secondary) {
			((ArrayMap) this.secondary).put(new MultiClassKey(cls, cls2, cls3), list);
		}
	}

	/**
	 * Records a request for a key unless its stored settings have count 1 or 2, in which case only
	 * the background work is scheduled. A stored entry with count 0 first yields a type 7 event
	 * carrying time parameters. Then a type 1 event is logged, and fresh settings with the current
	 * time, count 0, label and description replace the entry. These events go to SharedInstance's
	 * list, not to this holder's.
	 */
	public void recordRequest(String key, String label, String description) {
		AdSettings adSettings =
				(AdSettings) ((PersistedInstallMap) ((AdAdapter)this.primary).delegate).get(
						key);
		if (adSettings == null || adSettings.count != 1 && adSettings.count != 2) {
			if (adSettings != null && adSettings.count == 0) {
				// With a stored total of 4000 and a current time of 10000, the gap is 6000 and
				// formatTimeParams gets (4000, 6000); a stored time later than now, as after a
				// clock change, gives (now, 0).
				long currentTimeMillis = System.currentTimeMillis();
				long j = adSettings.total;
				long j2 = currentTimeMillis - j;
				if (j2 < 0) {
					j2 = 0;
				} else {
					currentTimeMillis = j;
				}
				String formatTimeParams =
						AdAdapter.formatTimeParams(currentTimeMillis, j2);
				SharedInstance.instance.addEvent(
						key, adSettings.label, false, 7, formatTimeParams);
			}
			// A null label or description makes buildEvent throw here, before anything is stored.
			SharedInstance.instance.addEvent(key, label, false, 1, description);
			AdSettingsBuilder newBuilder = (AdSettingsBuilder) AdSettings.DEFAULT_INSTANCE.newBuilder();
			long currentTimeMillis2 = System.currentTimeMillis();
			newBuilder.copyOnWrite();
			AdSettings adSettings2 = (AdSettings) newBuilder.message;
			adSettings2.bit_field0_ |= 2;
			adSettings2.total = currentTimeMillis2;
			newBuilder.setCount(0);
			newBuilder.copyOnWrite();
			AdSettings adSettings3 = (AdSettings) newBuilder.message;
			if (label == null) {
				throw new NullPointerException();
			}
			adSettings3.bit_field0_ |= 4;
			adSettings3.label = label;
			newBuilder.copyOnWrite();
			AdSettings adSettings4 = (AdSettings) newBuilder.message;
			if (description == null) {
				throw new NullPointerException();
			}
			adSettings4.bit_field0_ |= 8;
			adSettings4.description = description;
			((PersistedInstallMap) ((AdAdapter) this.primary).delegate).put(
					key, (AdSettings) newBuilder.build());
		}
		AlarmScheduler.scheduleBackgroundWork(0L);
	}

	/**
	 * Builds an event, marks it active only for type 4 with z set, and appends it to this holder's
	 * synchronized list, where SendEventsTask later finds it.
	 */
	public void addEvent(String str, String str2, boolean z, int i, String str3) {
		ProtoMessage.Builder buildEvent = buildEvent(i, str, str2, str3);
		if (i == 4 && z) {
			buildEvent.copyOnWrite();
			StatsMessage statsMessage = (StatsMessage) buildEvent.message;
			statsMessage.bitField0 |= 0x80;
			statsMessage.active = true;
		}
		((List) this.secondary).add((StatsMessage) buildEvent.build());
	}

	/**
	 * Rewrites the store only when the timestamp key holds a nonzero value, and then removes that
	 * key.
	 */
	public static void removeLegacyTimestamp() {
		ConfigHolder configHolder = ConfigHolderInstance.instance;
		SharedPrefs appBrainPrefStore =
				PrefStore.awaitPrefs(AppBrainPrefs.instance.sdkPrefs);
		if (appBrainPrefStore.getLong("usrcmbtr_timestamp", 0L) != 0L) {
			PrefEditor appBrainPrefEditor = new PrefEditor(appBrainPrefStore);
			appBrainPrefEditor.remove("usrcmbtr_timestamp");
			AppBrainPrefs.commitEditor(appBrainPrefEditor);
		}
	}

	/**
	 * Builds a stats message from a key, a type, a category and a source. A null key, category or
	 * source throws NullPointerException, and so does a type outside 1 to 8. Each field set ORs
	 * its own bit into bitField0: name 0x2, kind 0x4, startTime 0x8, endTime 0x10, category 0x20
	 * and source 0x40.
	 */
	public static StatsMessageBuilder buildEvent(int i, String str, String str2, String str3) {
		if (str != null) {
			StatsMessageBuilder createBuilder =
					(StatsMessageBuilder) StatsMessage.DEFAULT_INSTANCE.newBuilder();
			createBuilder.copyOnWrite();
			((StatsMessage) createBuilder.message).bitField0 |= 2;
			((StatsMessage) createBuilder.message).name = str;
			createBuilder.copyOnWrite();
			if (i == 0) {
				throw null;
			}
			((StatsMessage) createBuilder.message).bitField0 |= 4;
			int i2 = 4;
			// Each type maps to kind type + 2, so type 1 gives kind 3 and type 8 gives kind 10.
			switch (i) {
				case 1:
					i2 = 3;
					break;
				case 2:
					break;
				case 3:
					i2 = 5;
					break;
				case 4:
					i2 = 6;
					break;
				case 5:
					i2 = 7;
					break;
				case 6:
					i2 = 8;
					break;
				case 7:
					i2 = 9;
					break;
				case 8:
					i2 = 10;
					break;
				default:
					throw null;
			}
			((StatsMessage) createBuilder.message).kind = i2;
			// endTime takes the time since boot and startTime the wall-clock time, so the two
			// values come from different clocks.
			long elapsedRealtime = SystemClock.elapsedRealtime();
			createBuilder.copyOnWrite();
			((StatsMessage) createBuilder.message).bitField0 |= 0x10;
			((StatsMessage) createBuilder.message).endTime = elapsedRealtime;
			long currentTimeMillis = System.currentTimeMillis();
			createBuilder.copyOnWrite();
			((StatsMessage) createBuilder.message).bitField0 |= 8;
			((StatsMessage) createBuilder.message).startTime = currentTimeMillis;
			createBuilder.copyOnWrite();
			if (str2 == null) {
				throw new NullPointerException();
			}
			((StatsMessage) createBuilder.message).bitField0 |= 0x20;
			((StatsMessage) createBuilder.message).category = str2;
			createBuilder.copyOnWrite();
			if (str3 == null) {
				throw new NullPointerException();
			}
			((StatsMessage) createBuilder.message).bitField0 |= 0x40;
			((StatsMessage) createBuilder.message).source = str3;
			return createBuilder;
		}
		throw new NullPointerException();
	}

	/**
	 * Returns the row of position i when every item spans 1 and a row holds i2 spans, by counting
	 * through the earlier items and starting a new row each time one fills. For i 5 and i2 2, the
	 * loop ends with one span used in row 2, the item still fits, and the result is 2; for i 4,
	 * the loop ends on a fresh row 2 and the result is also 2.
	 */
	public static int getSpanGroupIndex(int i, int i2) {
		int i3 = 0;
		int spanGroupIndex = 0;
		for (int i4 = 0; i4 < i; i4++) {
			i3++;
			if (i3 == i2) {
				spanGroupIndex++;
				i3 = 0;
			} else if (i3 > i2) {
				spanGroupIndex++;
				i3 = 1;
			}
		}
		// The item itself needs one span, so when the current row has none left it starts the next
		// row.
		return i3 + 1 > i2 ? spanGroupIndex + 1 : spanGroupIndex;
	}

	/**
	 * Opens the lock file and blocks until this process holds an exclusive lock on it; a second
	 * call while a channel is held does nothing. Missing parent directories are created first, and
	 * opening the stream creates or truncates the file. On any failure the channel is closed,
	 * secondary is cleared, and the message with its cause is passed to m$1, after which the
	 * method returns.
	 */
	public void lock() throws IOException {
		String str = (String) this.primary;
		if (this.secondary == null) {
			try {
				File file = new File(str);
				File parentFile = file.getParentFile();
				if (parentFile != null) {
					boolean mkdirs = parentFile.mkdirs();
				}
				FileChannel FileLock = new FileOutputStream(file).getChannel();
				this.secondary = FileLock;
				if (FileLock != null) {
					FileLock.lock();
				}
			} catch (Throwable th) {
				AbstractInterruptibleChannel channel = (FileChannel) this.secondary;
				if (channel != null) {
					channel.close();
				}
				this.secondary = null;
				StringBuilder sb = new StringBuilder("Unable to lock file: '");
				sb.append(str);
				sb.append("'.");
				d6$$ExternalSyntheticLambda0.m$1(sb.toString(), th);
				return;
			}
		}
	}
	
	/**
	 * Unwraps the drawable resource to its bitmap, wraps that bitmap with the pool in primary, and
	 * lets the bitmap encoder in secondary write it to the file, returning the encoder's result as
	 * it is.
	 */
	@Override
	public boolean encode(Object obj, File file, Options options) {
		Resource resource0 = (Resource)obj;
		BitmapEncoder BitmapEncoder = (BitmapEncoder)this.secondary;
		BitmapDrawable BitmapDrawable = (BitmapDrawable)resource0.get();
		return BitmapEncoder.encode(new BitmapResource(BitmapDrawable.getBitmap(), (BitmapPool)this.primary), file, options);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so checked exceptions pass through unchanged;
		// the RuntimeException return type only lets callers write throw sneakyThrow(x), since the
		// method itself never returns.
		throw (T) thrown;
	}
}
