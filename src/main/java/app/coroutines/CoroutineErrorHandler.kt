package app.coroutines

import kotlin.coroutines.CoroutineContext

/** Handles an exception that a coroutine of a scope did not catch. */
interface CoroutineErrorHandler {
    fun handleException(throwable: Throwable, context: CoroutineContext)
}
