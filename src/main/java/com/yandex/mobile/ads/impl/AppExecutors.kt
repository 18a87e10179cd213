/*
 * Pairs an executor that posts work to the main looper with a fixed-size background thread pool.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal class AppExecutors(
    val mainThreadExecutor: Executor,
    val backgroundExecutor: Executor,
) {

    /**
     * Pool size is processors minus one, clamped to 2..4: eight cores give 4 threads, two give 2.
     */
    constructor() : this(
        Executor { r -> Handler(Looper.getMainLooper()).post(r) },
        Executors.newFixedThreadPool(
            (Runtime.getRuntime().availableProcessors() - 1)
                .coerceIn(2, 4)
        )
    )
}
