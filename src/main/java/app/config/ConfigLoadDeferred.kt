package app.config

import kotlinx.coroutines.CompletableDeferred

/**
 * Outcome of the start-up config load, completed once by the loader or by its timeout.
 */
class ConfigLoadDeferred {
    val deferred: CompletableDeferred<LoadResult> = CompletableDeferred()

    enum class LoadResult { SUCCESS, FAILED, TIMEOUT }
}
