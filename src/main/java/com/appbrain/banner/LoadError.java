/*
 * Load and open failure reasons; onOpenFailed writes code to cache entries.
 */
package com.appbrain.banner;

public enum LoadError {
    ADAPTER_NOT_FOUND(2),
    NO_FILL(3),
    ERROR(4),
    TIMEOUT(5);

    public final int code;

    LoadError(int i) {
        code = i;
    }
}
