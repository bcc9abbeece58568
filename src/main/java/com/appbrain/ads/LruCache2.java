package com.appbrain.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that drops its eldest entry once it grows past the size limit picked by its class id.
 */
public final class LruCache2<K,V> extends LinkedHashMap<K,V> {
    public final int classId;
    public LruCache2(int i) {
        this.classId = i;
    }

    public LruCache2(int initialCapacity, float loadFactor, boolean accessOrder, int classId) {
        super(initialCapacity, loadFactor, accessOrder);
        this.classId = classId;
    }

    /**
     * LinkedHashMap calls this after each insert. Returning true drops the eldest entry, capping
     * the size at 32, 4 or 100.
     */
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        switch (this.classId) {
            case 0:
                return this.size() > 32;
            case 1:
                return this.size() > 4;
            case 2:
                return this.size() > 100;
            default:
                return this.size() > 100;
        }
    }
}
