package app.core

/**
 * A registration that can be undone: [cancel] removes the listener or stops the wait it stands for.
 */
fun interface Disposable {
    fun cancel()
}
