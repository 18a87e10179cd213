/*
 * Loads images into views and for suspending callers through one Coil ImageLoader with animated
 * and SVG decoding, a memory cache and a disk cache. Construction registers the object as
 * ImageLoadListener.instance, which loadInto and ImageLoaderProvider read. enqueue passes an
 * attached view's load straight to loadOrJoin and otherwise defers it to an attach listener.
 * loadOrJoin starts an ImageRequestTask, or queues it when pendingRequests already tracks a load
 * for the same URL. Coroutine work runs on mainDispatcher.
 */
package app.image2

import android.app.Application
import android.content.Context
import android.os.Build
import android.widget.ImageView
import app.core.CancellableHandle
import app.core.Disposable
import app.size.Transformation
import app.startup2.EmptyDisposable
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.yandex.rhythm.image.error.ImageLoadException
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoilImageLoader(
    val application: Application,
    imageLoaderFactory: CoilImageLoaderFactory,
    val mainDispatcher: HandlerDispatcher,
) : ImageLoadListener {

    val imageLoader: ImageLoader = ImageLoader.Builder(imageLoaderFactory.application)
        .components {
            // ImageDecoderDecoder needs API 28; older devices use GifDecoder for animated images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
            add(SvgDecoder.Factory())
        }
        .memoryCache {
            MemoryCache.Builder(imageLoaderFactory.application).build()
        }
        .diskCache {
            DiskCache.Builder()
                .directory(imageLoaderFactory.application.cacheDir.resolve("image_cache"))
                .build()
        }
        .allowHardware(Build.VERSION.SDK_INT > Build.VERSION_CODES.O)
        .okHttpClient(imageLoaderFactory.okHttpClient)
        .build()

    /**
     * Coroutines from launchLoad run here, on mainDispatcher.
     */
    val scope = CoroutineScope(mainDispatcher)

    /**
     * Runs after imageLoader and scope are assigned, so the published instance already has both.
     */
    init {
        ImageLoadListener.instance = this
    }
    /**
     * Keyed by URL string: a present key marks a load for that URL as started, and its list holds
     * actions waiting to run that URL's task.
     */
    val pendingRequests = mutableMapOf<String, LinkedList<() -> Unit>>()

    override fun enqueue(
        listener: ImageLoadListener.ImageLoadCallback,
        source: ImageSource<*>,
        target: ImageView,
        width: Int?,
        height: Int?,
    ): Disposable {
        if (source is ImageSource.Null) {
            // For a Null source the width argument carries a drawable resource id; with none the
            // view keeps what it shows (e.g. a placeholder that the caller set).
            width?.let(target::setImageResource)
            return EmptyDisposable()
        } else if (target.isAttachedToWindow) {
            return loadOrJoin(target, target.context, source, listener, width = width, height = height)
        } else {
            // Starts empty; the same holder goes to the attach listener and to the returned
            // handle.
            val request = Ref.ObjectRef<Disposable?>()

            val attachStateListener = ViewAttachListener(
                target,
                request,
                target,
                this,
                source,
                listener,
                width,
                height
            )

            target.addOnAttachStateChangeListener(attachStateListener)

            return DetachCancelHandle(target, attachStateListener, request)
        }
    }

    /**
     * Suspends the caller while ExecuteImageLoadContinuation runs on mainDispatcher, and returns
     * its ImageResult.
     */
    override suspend fun execute(
        source: ImageSource<*>,
        context: Context?,
        sizeResolver: Transformation?,
        flag: Boolean?,
        options: ImageScale?
    ): ImageResult =
        withContext(
            context = mainDispatcher,
            block = ExecuteImageLoadContinuation(
                this,
                context,
                source,
                sizeResolver,
                flag,
                options
            )
        )

    fun loadOrJoin(
        imageView: ImageView? = null,
        context: Context,
        source: ImageSource<*>,
        callback: ImageLoadListener.ImageLoadCallback?,
        transformation: Transformation? = null,
        crossfade: Boolean? = null,
        width: Int? = null,
        height: Int? = null,
        scale: ImageScale? = null,
    ): Disposable {
        // The URL is the dedupe key: a Uri is keyed by its string form, and Null gives no key.
        val url = when (source) {
            ImageSource.Null -> null
            is ImageSource.Url -> source.value
            is ImageSource.Uri -> source.value.toString()
        }

        val taskFactory = ImageRequestTask(
            context,
            this,
            url,
            imageView,
            source,
            scale,
            transformation,
            crossfade,
            width,
            height,
            callback,
        )

        // With no key the task starts at once and is never queued.
        if (url == null) return taskFactory.invoke()

        // A request for a URL that is already loading waits in that URL's queue.
        val requestJob = pendingRequests[url]
        // E.g. a second load of a URL already in the map appends an action to that URL's list and
        // gets a QueuedRequestHandle; previousJob stays null until the action runs and stores the
        // task's Disposable.
        return if (requestJob != null) {
            val previousJob = Ref.ObjectRef<Disposable?>()
            val action: () -> Unit = { previousJob.element = taskFactory.invoke() }
            requestJob.add(action)
            QueuedRequestHandle(requestJob, action, previousJob)
        } else {
            // First load for a URL: an empty list marks it as started before the task runs.
            pendingRequests[url] = LinkedList()
            taskFactory.invoke()
        }
    }

    fun launchLoad(
        source: ImageSource<*>,
        onError: (ImageLoadException) -> Unit,
    ): Disposable {
        // Same holder given to PreloadLaunchLoadContinuation and to the returned handle.
        val cancellable = Ref.ObjectRef<Disposable?>()
        val job = scope.launch(block = PreloadLaunchLoadContinuation(cancellable, this, source, onError))
        return CancellableHandle(job, 1, cancellable)
    }
}
