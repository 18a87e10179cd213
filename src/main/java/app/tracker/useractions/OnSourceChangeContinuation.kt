/*
 * Remembers a non-null source as lastSource and publishes the given source, null included, to
 * sourceFlow.
 */
package app.tracker.useractions

import com.yandex.rhythm.core.tracker.UserActionEventSource

internal suspend fun UserActionsSourceObserver.onSourceChange(source: UserActionEventSource?) {
    source?.let { lastSource = it }
    sourceFlow.value = source
}
