/*
 * Serves as a read-only property delegate whose value c is filled by running a once in a
 * background IO coroutine. Reads start that load if needed but never wait for it.
 */
package com.inmobi.media

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class I1(
    c: Any?,
    @JvmField val a: () -> Any?,
    @JvmField val b: Boolean = false,
    launchAtCreation: Boolean = false
) : ReadOnlyProperty<Any?, Any?> {
    @JvmField var e = false
    @JvmField val d = AtomicBoolean(false)
    /**
     * Volatile so readers on other threads see the result written by the coroutine.
     */
    @JvmField @Volatile var c: Any? = c

    init {
        if (launchAtCreation) this.a()
    }

    // Starts loading the value in the background, at most once
    fun a() {
        // Only the first caller wins this swap, so concurrent or repeated calls start one
        // coroutine.
        val wasLaunched = d.compareAndSet(false, true)
        if (wasLaunched) {
            e = true
            CoroutineScope(Dispatchers.IO).launch {
                c = a.invoke()
            }
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        if (b || !e) {
            a()
        }
        // Until the coroutine finishes, this returns the constructor's c.
        return c
    }
}
