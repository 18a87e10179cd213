/*
 * Races SDK initialization against a timeout inside one coroutine scope, and select lets only the
 * first to finish decide which initializer handler reports to the listener. The losing job is
 * cancelled so the scope can end without waiting for it.
 */
package com.yandex.mobile.ads.impl

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

internal class SdkInitializerContinuation(
    private val timeoutMillis: Long,
    private val initializer: SdkInitializer3,
    private val listener: SdkInitializer3.BidderTokenLoadListener,
) {

    suspend fun initialize() = coroutineScope {
        // This job only waits, so its completion marks the deadline.
        val timeout: Job = launch {
            delay(timeoutMillis)
        }

        val initialization: Deferred<AdFetchRequestError?> = async {
            initializer.performInitialization()
        }

        // Whichever finishes first, the timeout or the initialization, decides the outcome.
        select {
            timeout.onJoin {
                // coroutineScope waits for every child before returning; without this cancel the
                // call would still wait for the full initialization after the timeout fired.
                initialization.cancel()
                initializer.handleTimeout(listener)
            }
            initialization.onAwait {
                // Likewise, without this the call would wait out the rest of the delay after
                // initialization finished.
                timeout.cancel()
                initializer.handleInitializationResult(listener, it)
            }
        }
    }
}
