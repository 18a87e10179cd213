package com.yandex.passport.legacy.lx

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs [source] off the main thread and hands its value or failure to the main thread, unless the
 * subscription was cancelled first.
 */
class Observable<T>(private val source: Callable<T>) {

    fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Cancelable {
        val handler = Handler(Looper.getMainLooper())
        val cancelled = AtomicBoolean(false)
        val work = AsyncExecutor.executeAsync {
            val result = runCatching { source.call() }
            handler.post {
                if (!cancelled.get()) result.fold(onSuccess, onError)
            }
        }
        return Cancelable {
            cancelled.set(true)
            work.cancel()
        }
    }
}
