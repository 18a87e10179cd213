/*
 * Suspends until a single image load completes, turning loadOrJoin's callback into a coroutine
 * result. Success resumes with ImageResult.Success, and an error resumes with ImageResult.Error.
 */
package app.image2

import android.content.Context
import android.graphics.drawable.Drawable
import app.size.Transformation
import com.yandex.rhythm.image.error.ImageLoadException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun loadImage(
    loader: CoilImageLoader,
    context: Context,
    source: ImageSource<*>,
    transformation: Transformation?,
    crossfade: Boolean?,
    scale: ImageScale?
): ImageResult {
    return suspendCancellableCoroutine { continuation ->
        val disposable = loader.loadOrJoin(
            source = source,
            context = context,
            callback = object : ImageLoadListener.ImageLoadCallback {
                override fun onError(exception: ImageLoadException) {
                    continuation.resume(ImageResult.Error(exception = exception))
                }

                // Does not resume, so after a cancel on the load side the coroutine keeps waiting
                // until it is cancelled itself.
                override fun onCancel() = Unit

                override fun onSuccess(drawable: Drawable) {
                    continuation.resume(ImageResult.Success(drawable = drawable))
                }
            },
            transformation = transformation,
            crossfade = crossfade,
            scale = scale
        )

        // Cancelling the coroutine cancels the Disposable returned by loadOrJoin, so the load does
        // not outlive its caller.
        continuation.invokeOnCancellation {
            disposable.cancel()
        }
    }
}
