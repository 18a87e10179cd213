package app.image2

import android.content.Context
import app.size.Transformation
import kotlinx.coroutines.CoroutineScope

/**
 * Body of [CoilImageLoader.execute]: one load without a target view, on the application context
 * when no context is given.
 */
internal class ExecuteImageLoadContinuation(
    private val loader: CoilImageLoader,
    private val context: Context?,
    private val source: ImageSource<*>,
    private val sizeResolver: Transformation?,
    private val crossfade: Boolean?,
    private val scale: ImageScale?,
) : suspend (CoroutineScope) -> ImageResult {
    override suspend fun invoke(scope: CoroutineScope): ImageResult =
        loadImage(loader, context ?: loader.application, source, sizeResolver, crossfade, scale)
}
