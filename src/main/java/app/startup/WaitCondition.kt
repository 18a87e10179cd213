package app.startup

import app.core.Disposable

/**
 * Something the start navigation may wait for: [isLoaded] tells whether it is met, and
 * [registerListener] calls back once it is (at once when it already is).
 */
interface WaitCondition {
    val isLoaded: Boolean

    fun registerListener(onReady: () -> Unit): Disposable
}
