package com.yandex.passport.legacy.lx

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the SDK's older blocking work (requests of the interactions) off the calling thread; the
 * returned handle interrupts the work if it has not finished.
 */
object AsyncExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun executeAsync(task: Runnable): Cancelable {
        val future = executor.submit(task)
        return Cancelable { future.cancel(true) }
    }
}
