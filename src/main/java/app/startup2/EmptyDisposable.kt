package app.startup2

import app.core.Disposable

/**
 * Handed back when a listener was called at once and there is nothing to undo.
 */
class EmptyDisposable : Disposable {
    override fun cancel() = Unit
}
