/*
 * Forwards Coil's request events to the app's callbacks and turns Coil's failures into the app's
 * ImageLoadException types. Each end event calls its own finish lambda with the outcome first:
 * false for cancel and error, true for success. It then calls its callback, and each event may go
 * to a different callback instance.
 */
package app.image2

import coil.network.HttpException
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.yandex.rhythm.image.error.ConnectivityImageLoadException
import com.yandex.rhythm.image.error.HttpImageLoadException
import com.yandex.rhythm.image.error.ImageLoadException
import com.yandex.rhythm.image.error.UnhandledImageLoadException
import java.io.IOException

/**
 * Passes Coil's request events to the app's callback; every end of a request (cancel, error,
 * success) also reports to the URL queue whether the image loaded.
 */
internal class RequestListener(
    private val listener: ImageLoadListener.ImageLoadCallback?,
    private val onFinish: (Boolean) -> Unit,
    private val callback: ImageLoadListener.ImageLoadCallback?,
    private val drawableProvider: ImageSource<*>,
    private val onFinish2: (Boolean) -> Unit,
    private val callback2: ImageLoadListener.ImageLoadCallback?,
    private val onFinish3: (Boolean) -> Unit,
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        listener?.onStart()
    }

    override fun onCancel(request: ImageRequest) {
        // The URL queue hears of the cancel before the app's callback does.
        onFinish(false)
        listener?.onCancel()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onFinish2(false)
        // The source text is the image source's value as a string, or null when that value is
        // null; a null source makes the error unhandled.
        callback?.onError(result.throwable.toImageLoadException(drawableProvider.value?.toString()))
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        onFinish3(true)
        callback2?.onSuccess(result.drawable)
    }
}

/**
 * An HTTP status becomes [HttpImageLoadException], a failed connection
 * [ConnectivityImageLoadException], anything else [UnhandledImageLoadException].
 */
internal fun Throwable.toImageLoadException(source: String?): ImageLoadException {
    // A throwable without a message is named by its class, e.g. "SocketTimeoutException".
    val message = message ?: javaClass.simpleName
    return when {
        // An HTTP failure keeps its status only when the source is known: a 404 on a known URL
        // gives an HttpImageLoadException with code 404.
        this is HttpException && source != null -> HttpImageLoadException(message, this, source, response.code)
        this is IOException && source != null -> ConnectivityImageLoadException(message, this, source)
        else -> UnhandledImageLoadException(message, this, source)
    }
}
