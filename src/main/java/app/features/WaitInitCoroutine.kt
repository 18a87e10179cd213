/*
 * Body that waits for the init job to finish; waitInitialization runs it under a two-second
 * timeout.
 */
package app.features

import kotlinx.coroutines.CoroutineScope

class WaitInitCoroutine(private val provider: FeaturesProvider) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.initJob.join()
    }
}
