package app.image2

import app.core.Disposable

/**
 * Handle of a request given to Coil; cancelling disposes it and lets the next request waiting on
 * the same URL run.
 */
internal class CachedResult(
    private val loader: CoilImageLoader,
    private val result: coil.request.Disposable,
    private val onFinish: (Boolean) -> Unit,
) : Disposable {
    override fun cancel() {
        result.dispose()
        onFinish(false)
    }
}
