/*
 * Runs loadConfig under LOAD_CONFIG_TIMEOUT_MS and completes the shared deferred with TIMEOUT when
 * that limit cuts the load off.
 */
package app.startup2

import app.config.ConfigLoadDeferred
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutJobCoroutine(
    private val startUpConfigLoader: StartUpConfigLoader
) {
    suspend operator fun invoke() {
        val result = withTimeoutOrNull(LOAD_CONFIG_TIMEOUT_MS) {
            startUpConfigLoader.loadConfig()
        }
        // A finished load yields Unit, so only a timeout gives null.
        if (result == null) {
            startUpConfigLoader.configLoadDeferred.deferred.complete(ConfigLoadDeferred.LoadResult.TIMEOUT)
        }
    }

    companion object {
        private const val LOAD_CONFIG_TIMEOUT_MS = 3000L // 3 секунды
    }
}
