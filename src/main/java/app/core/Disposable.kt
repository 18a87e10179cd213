package app.core

/**
 * Handle of a subscription or pending work; [cancel] stops it.
 */
fun interface Disposable {
    fun cancel()
}
