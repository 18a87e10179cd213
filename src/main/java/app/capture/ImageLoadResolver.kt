package app.capture

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Starts the load of one task when its future is created. */
class ImageLoadResolver(
    private val imageLoader: ImageLoader,
    private val taskId: Int,
) : CallbackToFutureAdapter.Resolver<Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        imageLoader.load(taskId, completer)
        return "ImageLoad[task=$taskId]"
    }
}
