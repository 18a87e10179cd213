/*
 * Bridges one ListenableFuture to a CallbackToFutureAdapter completer. A listener on the input
 * copies its value, failure or cancellation to the completer, and cancelling the completer's
 * future can optionally cancel the input back.
 */
package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.executor.DisplayHelper
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object FutureUtils {

    /**
     * Completes [completer] with the outcome of [input] once it is done; with
     * [propagateCancellation], cancelling the completer's future cancels [input] too.
     */
    @JvmStatic
    fun <T> propagate(
        propagateCancellation: Boolean,
        input: ListenableFuture<T>,
        completer: CallbackToFutureAdapter.Completer<T>,
        executor: Executor,
    ) {
        input.addListener({
            try {
                completer.set(input.get())
            } catch (e: ExecutionException) {
                // ExecutionException wraps the input's own failure, so its cause is passed on; the
                // wrapper itself is used only when it has no cause.
                completer.setException(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }, executor)
        if (propagateCancellation) {
            completer.addCancellationListener({ input.cancel(true) }, DisplayHelper.defaultExecutor())
        }
    }
}
