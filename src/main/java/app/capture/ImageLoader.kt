package app.capture

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicInteger

/** Starts image loads, each under its own task id; a load completes the completer it is given. */
abstract class ImageLoader {

    private val taskIds = AtomicInteger()

    fun nextTaskId(): Int = taskIds.getAndIncrement()

    abstract fun load(taskId: Int, completer: CallbackToFutureAdapter.Completer<Any?>)
}
