package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.callback.CallbackAdapter
import com.google.common.util.concurrent.ListenableFuture

object FutureHolder {

    /**
     * A future completed from outside: [set] and [setException] finish it through the completer
     * that [CallbackAdapter] kind 3 stores here when the future is built.
     */
    class SettableFuture {
        @JvmField
        var completer: CallbackToFutureAdapter.Completer<Any?>? = null

        @JvmField
        val future: ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture(CallbackAdapter(3, this))

        fun set(value: Any?): Boolean = completer!!.set(value)

        fun setException(error: Throwable): Boolean = completer!!.setException(error)
    }
}
