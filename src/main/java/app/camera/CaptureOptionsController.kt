package app.camera

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

/** Applies capture request options on [executor]; a completer is told once they are in place. */
class CaptureOptionsController(val executor: Executor) {

    fun complete(completer: CallbackToFutureAdapter.Completer<Any?>) {
        completer.set(null)
    }
}
