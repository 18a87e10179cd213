package app.callbacks

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer

/** Completes a future's completer with the result that it hears, e.g. what became of a provided surface. */
class CompleterCallback<T>(
    @JvmField val kind: Int,
    @JvmField val completer: CallbackToFutureAdapter.Completer<in T>,
) : Consumer<T> {
    override fun accept(value: T) {
        completer.set(value)
    }
}
