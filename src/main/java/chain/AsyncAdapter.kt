package chain

import androidx.arch.core.util.Function
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Runs a plain [function] as an asynchronous step whose future is already done. */
class AsyncAdapter<I, O>(private val function: Function<I, O>) : AsyncFunction<I, O> {

    override fun apply(input: I): ListenableFuture<O> = Futures.immediateFuture(function.apply(input))
}
