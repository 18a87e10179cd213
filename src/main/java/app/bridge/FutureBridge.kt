package app.bridge

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.concurrent.FutureUtils
import app.executor.DisplayHelper
import com.google.common.util.concurrent.ListenableFuture

/** Passes the outcome of [source] on to the completers attached to it. */
class FutureBridge(private val source: ListenableFuture<Any?>) {

    fun attach(completer: CallbackToFutureAdapter.Completer<Any?>) {
        FutureUtils.propagate(true, source, completer, DisplayHelper.defaultExecutor())
    }
}
