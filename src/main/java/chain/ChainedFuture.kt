package chain

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** A future that further steps can be chained onto. */
class ChainedFuture<V>(private val delegate: ListenableFuture<V>) : ListenableFuture<V> by delegate {

    /** Runs [listener] on [executor] once this future is done. */
    fun listen(executor: Executor, listener: Runnable) {
        delegate.addListener(listener, executor)
    }

    companion object {
        @JvmStatic
        fun <V> of(future: ListenableFuture<V>): ChainedFuture<V> =
            if (future is ChainedFuture<V>) future else ChainedFuture(future)
    }
}
