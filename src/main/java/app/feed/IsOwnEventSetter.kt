/*
 * Writes the given flag into an analytics event under "is_own".
 */
package app.feed

import analytics.EventBuilder

private class IsOwnEventSetter(private val isOwn: Boolean) : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        event.put(isOwn, "is_own")
    }
}
