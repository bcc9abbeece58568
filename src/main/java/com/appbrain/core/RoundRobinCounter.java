package com.appbrain.core;

import com.appbrain.ads.LruCache2;

/**
 * Counts over a list of elements in a round robin fashion.
 */
public final class RoundRobinCounter {
    public final ValueList source;
    /**
     * Index of the currently active element.
     */
    public int index = -1;

    public RoundRobinCounter(ValueList source) {
        this.source = source;
    }

    /**
     * index starts at -1, so the first call yields 0. With d = 3 it then cycles 1, 2, 0. d must be
     * non-zero or the modulo throws ArithmeticException.
     */
    public final synchronized void advance(int d) {
        index = (index + 1) % d;
    }

    static {
        new LruCache2(2);
    }
}
