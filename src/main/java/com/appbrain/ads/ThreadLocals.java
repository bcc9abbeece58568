/*
 * Creates and discards one ThreadLocal when the class is first initialized.
 */
package com.appbrain.ads;

public abstract class ThreadLocals {

    static {
        new ThreadLocal<>();
    }
}
