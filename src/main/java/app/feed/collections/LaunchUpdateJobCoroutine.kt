/*
 * Wraps a suspend job as a coroutine body that takes a scope; the scope argument is ignored.
 */
package app.feed.collections

import kotlinx.coroutines.CoroutineScope

class LaunchUpdateJobCoroutine(
    private val updateJob: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateJob()
    }
}
