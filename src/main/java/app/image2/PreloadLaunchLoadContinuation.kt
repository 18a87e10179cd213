/*
 * Runs preloadImage as a suspend body of the launched coroutine and passes cancellable, loader,
 * source and onError through unchanged. The scope argument is not used.
 */
package app.image2

import app.core.Disposable
import com.yandex.rhythm.image.error.ImageLoadException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Body of [CoilImageLoader.launchLoad]: starts a preload and keeps its handle in [cancellable].
 */
internal class PreloadLaunchLoadContinuation(
    private val cancellable: Ref.ObjectRef<Disposable?>,
    private val loader: CoilImageLoader,
    private val source: ImageSource<*>,
    private val onError: (ImageLoadException) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preloadImage(cancellable, loader, source, onError)
    }
}
