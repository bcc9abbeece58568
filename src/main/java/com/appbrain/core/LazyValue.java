/*
 * Caches the first non-null result of a factory, using double-checked locking so that concurrent
 * get calls share one computation.
 */
package com.appbrain.core;

/**
 * Computes a value lazily, only once. Similar to Supplier, but guarded by a lock.
 */
public final class LazyValue implements Producer {
    public final Producer factory;
    public volatile Object value;
    public volatile boolean initialized = false;

    public LazyValue(Producer factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        Object result = this.value;

        if (result == null) {
            synchronized (this) {
                result = value;
                // A null result is not stored, so the factory runs again on the next get.
                if (value == null) {
                    result = factory.get();
                    value = result;
                    initialized = true;
                }
            }
        }
        return result;
    }
}
