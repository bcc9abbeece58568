package com.facebook.internal

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.FutureTask

class LockOnGetVariable<T> {
    @JvmField var initLatch: CountDownLatch? = null

    @JvmField var storedValue: T? = null

    constructor(callable: Callable<T>) {
        // One count, released once the single call ends.
        initLatch = CountDownLatch(1)
        ForkJoinPool.commonPool().execute(
            FutureTask(
                Callable<Any?> {
                    try {
                        storedValue = callable.call()
                    } finally {
                        // Counted down in finally so readers are released even if the callable
                        // throws; the value then stays null.
                        initLatch?.countDown()
                    }
                    null
                })
        )
    }

    /**
     * No latch is created, so reads return this value at once without blocking.
     */
    constructor(value: T) {
        storedValue = value
    }

    val value: T?
        /**
         * Returns the value once it is available.  This will block until another thread's initialization of T
         * is complete.
         */
        get() {
            if (null != initLatch) {
                try {
                    // Wait for the initializer to complete
                    initLatch!!.await()
                } catch (e: InterruptedException) {
                    // Interruption is ignored; the stored value is returned as it is
                }
            }
            return storedValue
        }
}
