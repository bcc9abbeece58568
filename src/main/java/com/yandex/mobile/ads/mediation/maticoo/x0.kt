/*
 * Suspends until the Maticoo SDK reports initialization, or until a check fails, and resumes with
 * a MediatedAdapterInitializationResult. The context must be an Activity and o(...).b() must yield
 * identifiers; otherwise it resumes at once with a Failure of code 2. Setup is launched on a.a and
 * runs under the lock a.b. The flag a.c and MaticooAds.isInit() decide whether init runs or the w0
 * listener is told it succeeded straight away.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.maticoo.sdk.InitConfiguration
import com.maticoo.sdk.core.MaticooAds
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock

internal class x0(
    private val a: zmh
) {
    suspend fun a(context: Context, data: Map<String, String>): MediatedAdapterInitializationResult =
        suspendCancellableCoroutine { continuation ->
            if (context !is Activity) {
                // Resume only while the continuation is active, so a cancelled or already resumed
                // continuation is not resumed again.
                if (continuation.isActive) {
                    continuation.resume(
                        MediatedAdapterInitializationResult.Failure(
                            2,
                            "Context is not Activity"
                        )
                    )
                }
                return@suspendCancellableCoroutine
            }

            try {
                // o is built from an empty map and the given data; a null from b() means no usable
                // identifiers.
                val id = o(emptyMap(), data)
                    .b()

                if (id == null) {
                    if (continuation.isActive) {
                        continuation.resume(
                            MediatedAdapterInitializationResult.Failure(
                                2,
                                "Maticoo identifiers are null"
                            )
                        )
                    }
                    return@suspendCancellableCoroutine
                }

                val appKey = id.a
                val listener = w0(continuation)
                // The block returns without resuming here; the continuation is resumed later
                // through the w0 listener.
                a.a.launch {
                    // Initialization is serialized so the SDK is set up only once
                    a.b.withLock {
                        // Example: on a second call after a successful init, isInit() is true, so
                        // a.c is set to true and onSuccess is called without calling init again.
                        if (!a.c.get() && !MaticooAds.isInit()) {
                            val config = InitConfiguration.Builder()
                                .appKey(appKey)
                                .logEnable(true)
                                .build()
                            MaticooAds.init(context, config, zmf(a, listener))
                        } else {
                            a.c.compareAndSet(false, true)
                            listener.onSuccess()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Only exceptions thrown before the launch are caught here; failures inside the
                // launched coroutine do not reach this block, and this path reports code 0 rather
                // than 2.
                if (continuation.isActive) {
                    continuation.resume(
                        MediatedAdapterInitializationResult.Failure(
                            0,
                            e.localizedMessage ?: "Failed to initialize Maticoo SDK"
                        )
                    )
                }
            }
        }
}
