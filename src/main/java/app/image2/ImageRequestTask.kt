/*
 * Builds and enqueues one Coil ImageRequest from the given options each time it is invoked, and
 * returns a Disposable for it. Each invocation creates one QueueDrainCallback. That callback is
 * shared with the RequestListener and the CachedResult, and its flag makes sure the
 * pending-request queue for url is drained once, however many completion paths fire.
 */
package app.image2

import android.content.Context
import android.widget.ImageView
import app.core.Disposable
import app.size.Transformation
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.size.Scale
import coil.target.ImageViewTarget
import kotlin.jvm.internal.Ref

internal class ImageRequestTask(
    private val context: Context?,
    private val loader: CoilImageLoader,
    private val url: String?,
    private val imageView: ImageView?,
    private val drawableProvider: ImageSource<*>,
    private val scale: ImageScale?,
    private val transformation: Transformation?,
    private val crossfade: Boolean?,
    private val width: Int?,
    private val height: Int?,
    private val listener: ImageLoadListener.ImageLoadCallback?
) : () -> Disposable {

    override fun invoke(): Disposable {
        // A new flag per invocation, so running the task again drains the queue again.
        val didCallListener = Ref.BooleanRef()

        val onFinish = QueueDrainCallback(
            didCallListener = didCallListener,
            loader = loader,
            url = url
        )

        // Falls back to the loader's application context when no context is given.
        val requestBuilder = ImageRequest.Builder(context ?: loader.application)
            .apply {
                // Keys the memory cache by the url string, so requests for the same url share one
                // entry.
                memoryCacheKey(url?.let(MemoryCache::Key))

                if (imageView != null) {
                    // Without an imageView no target is set, and the result only reaches the
                    // listeners.
                    target(ImageViewTarget(imageView))
                }

                data(drawableProvider.value)

                if (scale != null) {
                    val coilScale = when (scale) {
                        ImageScale.FILL -> Scale.FILL
                        ImageScale.FIT -> Scale.FIT
                    }
                    scale(coilScale)
                }

                // A proxy that already wraps a Coil size resolver is unwrapped. Any other
                // Transformation is adapted through ResolvedSizeAdapter, and null leaves the size
                // unset.
                val coilTransformation = when (val transformation = transformation) {
                    null -> null
                    is CoilSizeResolverFactory.ImageSizeResolverProxy -> transformation.sizeResolver
                    else -> ResolvedSizeAdapter(sizeResolver = transformation)
                }
                if (coilTransformation != null) {
                    size(coilTransformation)
                }

                // Crossfade is set only when the caller gives a value, otherwise Coil's default
                // applies.
                crossfade?.let(::crossfade)

                // Callers pass drawable resources here: width is shown while the image loads and
                // for a Null source, height when the load fails.
                width?.let { placeholder(it) }
                height?.let { error(it) }

                // Both the caller's callback and onFinish reach the RequestListener, so completion
                // notifies the caller and drains the queue.
                listener(
                    RequestListener(
                        listener = listener,
                        onFinish = onFinish,
                        callback = listener,
                        drawableProvider = drawableProvider,
                        onFinish2 = onFinish,
                        callback2 = listener,
                        onFinish3 = onFinish
                    )
                )
            }

        // Pairs the handle returned by Coil's enqueue with onFinish.
        return CachedResult(
            loader = loader,
            result = loader.imageLoader.enqueue(requestBuilder.build()),
            onFinish = onFinish
        )
    }
}
