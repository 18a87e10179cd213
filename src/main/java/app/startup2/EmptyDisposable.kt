package app.startup2

import app.core.Disposable

/**
 * Handle for work that was already finished when it was asked for, so there is nothing to cancel.
 */
class EmptyDisposable : Disposable {
    override fun cancel() = Unit
}
