/*
 * Keeps string and long preferences in memory and saves them to a single binary file. The file
 * holds string key/value pairs up to a marker, then long pairs up to a marker. PrefEditor writes
 * straight into the live maps under the store's lock. apply() then bumps modCount and schedules at
 * most one save, which runs on the UI thread after 100 ms and passes the write to a background
 * task. writeToFile writes only when modCount is ahead of savedVersion, so several applies within
 * the delay give one write.
 */
package com.appbrain.core;

import android.content.SharedPreferences;

import com.appbrain.codec.CodedInput;
import com.appbrain.codec.CodedOutput;
import com.appbrain.codec.InvalidDataException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PrefStore {
    public static final HashMap instances = new HashMap<>();
    public final HashMap<String, String> stringValues = new HashMap<>();
    public final HashMap<String, Long> longValues = new HashMap<>();
    /**
     * True from the first apply until the delayed task runs. Applies made in that window only bump
     * modCount.
     */
    public final AtomicBoolean saveScheduled = new AtomicBoolean();
    public final AtomicInteger modCount = new AtomicInteger(0);
    /**
     * Holds the modCount last written to disk. It starts at -1, so the first save writes even when
     * modCount is 0.
     */
    public final AtomicInteger savedVersion = new AtomicInteger(-1);
    /**
     * Task 0 writes the file, and this one instance is reused for every save. The delayed task
     * posted by apply is task 1.
     */
    public final PrefStoreTask saveTask = new PrefStoreTask(this, 0);
    public final File file;

    /**
     * Edits go straight into the store's maps and are visible to getters at once; nothing is
     * buffered. A put without apply stays in memory until a later apply or import saves it.
     */
    public static final class PrefEditor implements SharedPreferences.Editor {
        public final PrefStore prefs;

        public PrefEditor(PrefStore prefStore) {
            this.prefs = prefStore;
        }

        @Override
        public final SharedPreferences.Editor clear() {
            synchronized (this.prefs) {
                this.prefs.stringValues.clear();
                this.prefs.longValues.clear();
            }
            return this;
        }

        /**
         * Returns true before anything is written. The write happens later, and a failure there is
         * only logged.
         */
        @Override
        public final boolean commit() {
            apply();
            return true;
        }

        @Override
        public final SharedPreferences.Editor putBoolean(String key, boolean value) {
            synchronized (this.prefs) {
                // Booleans share the long map as 1 or 0, so getInt on the same key reads 1 or 0.
                this.prefs.longValues.put(key, value ? 1L : 0L);
            }
            return this;
        }

        // Stored as the float's raw int bits
        @Override
        public final SharedPreferences.Editor putFloat(String key, float value) {
            synchronized (this.prefs) {
                // For example, 1.0f is stored as 1065353216.
                this.prefs.longValues.put(key, (long) Float.floatToIntBits(value));
            }
            return this;
        }

        @Override
        public final SharedPreferences.Editor putInt(String key, int value) {
            synchronized (this.prefs) {
                // Widened to long here. getInt narrows back with intValue, so a stored 4294967297
                // read through getInt gives 1.
                this.prefs.longValues.put(key, (long) value);
            }
            return this;
        }

        @Override
        public final SharedPreferences.Editor putLong(String key, long value) {
            synchronized (this.prefs) {
                this.prefs.longValues.put(key, value);
            }
            return this;
        }

        @Override
        public final SharedPreferences.Editor putString(String key, String value) {
            synchronized (this.prefs) {
                this.prefs.stringValues.put(key, value);
            }
            return this;
        }

        @Override
        public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            // String sets cannot be stored, and this method always throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public final SharedPreferences.Editor remove(String key) {
            // Removes the key from both maps, because the key's type is not tracked.
            synchronized (this.prefs) {
                this.prefs.stringValues.remove(key);
                this.prefs.longValues.remove(key);
            }
            return this;
        }

        @Override
        public final void apply() {
            PrefStore prefStore = this.prefs;
            // The count rises even when a save is already pending. That pending save reads
            // modCount when it writes, so it picks up this change.
            prefStore.modCount.incrementAndGet();
            if (prefStore.saveScheduled.compareAndSet(false, true)) {
                UiThread.postDelayed(new PrefStoreTask(prefStore, 1), 100);
            }
        }
    }

    public static final class PrefStoreTask implements Runnable {
        public final int taskId;
        public final PrefStore owner;

        public PrefStoreTask(PrefStore prefStore, int taskId) {
            this.taskId = taskId;
            this.owner = prefStore;
        }

        @Override
        public final void run() {
            switch (taskId) {
                case 0:
                    File file = this.owner.file;
                    try {
                        // On failure the error is logged and savedVersion stays behind modCount,
                        // so the next save writes again.
                        PrefStore.writeToFile(this.owner, file);
                    } catch (Exception e) {
                        CoreUtils.logError("Couldn't write to " + file, e);
                    }
                    return;
                default:
                    // The flag is cleared before the write is queued, so an apply made during the
                    // write schedules another save.
                    this.owner.saveScheduled.set(false);
                    BackgroundTask.executeRunnable(this.owner.saveTask);
                    return;
            }
        }
    }

    public PrefStore(File file) {
        this.file = file;
    }

    public static void makeWritable(File file) {
        // Acts only on a file that exists and is read-only. A missing file is left for
        // FileOutputStream to create.
        if (file.exists() && !file.canWrite()) {
            CoreUtils.logError("making file " + file + " writable.");
            file.setWritable(true);
        }
    }

    public static void writeToFile(PrefStore prefStore, File file) throws IOException {
        // Locking savedVersion runs concurrent writes one at a time. A call that finds nothing
        // newer than the last write returns without writing.
        synchronized (prefStore.savedVersion) {
            // modCount is read before the maps are copied. An edit made in between is included in
            // this write, but its count stays above savedVersion, so it triggers one more write.
            int version = prefStore.modCount.get();
            if (version > prefStore.savedVersion.get()) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32768);
                CodedOutput.StreamEncoder encoder = new CodedOutput.StreamEncoder(byteArrayOutputStream, 128);
                HashMap<String, String> stringsCopy;
                HashMap<String, Long> longsCopy;
                // The copies are taken under the store's lock, so encoding and file I/O run
                // without blocking editors.
                synchronized (prefStore) {
                    stringsCopy = new HashMap<>(prefStore.stringValues);
                    longsCopy = new HashMap<>(prefStore.longValues);
                }
                for (Map.Entry<String, String> entry : stringsCopy.entrySet()) {
                    encoder.writeString(entry.getKey());
                    encoder.writeString(entry.getValue());
                }
                // "~~%%!!" closes each section
                encoder.writeString("~~%%!!");
                for (Map.Entry<String, Long> entry : longsCopy.entrySet()) {
                    encoder.writeString(entry.getKey());
                    long longValue = entry.getValue();
                    // Each long is written as an unsigned varint, which needs up to 10 bytes; a
                    // negative value takes all 10. readFromFile reads it back with readInt64.
                    encoder.ensureSpace(10);
                    encoder.bufferUInt64(longValue);
                }
                encoder.writeString("~~%%!!");
                // Moves bytes still held in the encoder's 128-byte buffer into the byte stream
                // before it is read.
                if (encoder.position > 0) {
                    encoder.flushBuffer();
                }
                byteArrayOutputStream.close();
                byte[] bytes = byteArrayOutputStream.toByteArray();
                // The data is written to a ".tmp" sibling and renamed over the file. A crash
                // mid-write leaves the old file in place.
                File tempFile = new File(file.getPath() + ".tmp");
                makeWritable(tempFile);
                FileOutputStream tempStream = null;
                try {
                    tempStream = new FileOutputStream(tempFile);
                    tempStream.write(bytes);
                } finally {
                    CoreUtils.closeQuietly(tempStream);
                }
                makeWritable(file);
                if (tempFile.renameTo(file)) {
                    prefStore.savedVersion.set(version);
                    return;
                }
                // When the rename fails, the code deletes the target and renames again. If that
                // also fails, it writes the file directly, and an IOException there propagates
                // with savedVersion unchanged.
                CoreUtils.logError("rename " + tempFile + " to " + file + " failed.");
                if (!file.delete()) {
                    CoreUtils.logError("unable to delete file " + file);
                }
                if (!tempFile.exists()) {
                    CoreUtils.logError("temp file is gone after failed rename " + tempFile);
                } else if (tempFile.renameTo(file)) {
                    CoreUtils.logError("rename succeeded after deleting target file");
                    prefStore.savedVersion.set(version);
                    return;
                }
                CoreUtils.logError("writing file directly");
                makeWritable(file);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(bytes);
                } finally {
                    CoreUtils.closeQuietly(fileOutputStream);
                }
                prefStore.savedVersion.set(version);
            }
        }
    }

    /**
     * Reads string pairs up to the marker, then key/int64 pairs up to the marker, putting each
     * into the maps as it goes. Keys already present are overwritten, and a read that stops
     * partway keeps what it read. An InvalidDataException deletes the file; other errors, such as
     * a missing file, are only logged.
     */
    public final void readFromFile() {
        InputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(this.file), 32768);
            CodedInput codedInput = new CodedInput(bufferedInputStream);
            // The store's lock is held for the whole parse. The synchronized getters wait instead
            // of seeing a half-loaded map.
            synchronized (this) {
                while (true) {
                    String key = codedInput.readString();
                    if ("~~%%!!".equals(key)) {
                        break;
                    }
                    this.stringValues.put(key, codedInput.readString());
                }
                while (true) {
                    String key = codedInput.readString();
                    if ("~~%%!!".equals(key)) {
                        break;
                    }
                    this.longValues.put(key, codedInput.readInt64());
                }
            }
            bufferedInputStream.close();
        } catch (Exception e) {
            CoreUtils.logError("Error reading from " + this.file, e);
            if (e instanceof InvalidDataException) {
                try {
                    this.file.delete();
                } catch (Exception ignored) {
                }
            }
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the long map, so values stored with putLong or putBoolean come back through here too,
     * truncated to int.
     */
    public final synchronized int getInt(String key, int defaultValue) {
        Long value = this.longValues.get(key);
        if (value == null) {
            return defaultValue;
        }
        return value.intValue();
    }

    public final synchronized long getLong(String key, long defaultValue) {
        Long value = this.longValues.get(key);
        if (value == null) {
            return defaultValue;
        }
        return value.longValue();
    }

    public final synchronized String getString(String key, String defaultValue) {
        String value = this.stringValues.get(key);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Copies strings, and turns Integer, Long and Boolean values into longs, with true as 1. Any
     * other type, such as Float, is logged and skipped. Keys already in the store are overwritten.
     */
    public final synchronized void importPreferences(SharedPreferences sharedPreferences) {
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                this.stringValues.put((String) entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                this.longValues.put((String) entry.getKey(), Long.valueOf((long) ((Integer) value).intValue()));
            } else if (value instanceof Long) {
                this.longValues.put((String) entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                this.longValues.put((String) entry.getKey(), ((Boolean) value).booleanValue() ? 1L : 0L);
            } else {
                CoreUtils.logError("Unhandled value type:  " + ((String) entry.getKey()) + " " + value + " " + value.getClass());
            }
        }
        // Schedules a save exactly as apply does.
        this.modCount.incrementAndGet();
        if (this.saveScheduled.compareAndSet(false, true)) {
            UiThread.postDelayed(new PrefStoreTask(this, 1), 100);
        }
    }
}
