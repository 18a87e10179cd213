package app.core

/**
 * Handle to something running or registered (a load, a subscription, a listener); cancel stops it.
 */
fun interface Disposable {
    fun cancel()
}
