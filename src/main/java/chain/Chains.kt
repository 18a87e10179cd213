package chain

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** Steps for chaining futures. */
object Chains {

    /** Runs [function] on [executor] with the value of [input] once it is done. */
    @JvmStatic
    fun <I, O> transform(
        input: ListenableFuture<I>,
        function: AsyncFunction<in I, out O>,
        executor: Executor,
    ): ChainedFuture<O> = ChainedFuture(Futures.transformAsync(input, function, executor))

    /** Hands the outcome of a finished [future] to [callback]. */
    class Relay<V>(private val future: Future<V>, private val callback: FutureCallback<in V>) : Runnable {
        override fun run() {
            val value: V
            try {
                value = Futures.getDone(future)
            } catch (e: ExecutionException) {
                callback.onFailure(e.cause ?: e)
                return
            } catch (e: RuntimeException) {
                callback.onFailure(e)
                return
            } catch (e: Error) {
                callback.onFailure(e)
                return
            }
            callback.onSuccess(value)
        }
    }
}
