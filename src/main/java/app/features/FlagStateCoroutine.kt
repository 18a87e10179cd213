/*
 * Body used by getState: returns the published state or, if none exists, waits at most two seconds
 * for initialization.
 */
package app.features

import kotlinx.coroutines.CoroutineScope

class FlagStateCoroutine(private val provider: FeaturesProvider) : suspend (CoroutineScope) -> FeaturesProvider.State {
    override suspend fun invoke(scope: CoroutineScope): FeaturesProvider.State {
        return provider.stateRef.get() ?: provider.waitInitialization(true)
    }
}
