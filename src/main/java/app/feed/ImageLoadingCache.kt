/*
 * Keeps one load request per URL that is currently wanted. Each setImageUrls call diffs the new
 * list against the active requests, cancelling the ones dropped and launching the ones added.
 * cancelAll empties everything. Both methods synchronize on the instance, so they never
 * interleave.
 */
package app.feed

import app.image2.CoilImageLoader
import app.image2.ImageSource
import feed2.ImageBindingErrorReporter
import ui.feedTypeName
import ui.reportImagePreloadError

/**
 * Управляет предзагрузкой изображений фида: держит активные запросы только для переданного
 * списка URL и отменяет запросы для остальных.
 *
 * [imageLoader] - загрузчик изображений
 * [errorReporter] - репортер ошибок
 */
class ImageLoadingCache(
    private val imageLoader: CoilImageLoader,
    private val errorReporter: ImageBindingErrorReporter,
    private val filterProvider: FeedFilterHolder,
) {

    fun interface Cancellable {
        fun cancel()
    }

    /**
     * Keys are nullable because a null URL still gets a request. Entries stay after a load
     * finishes, so a URL that remains in the list is not loaded again.
     */
    private val activeRequests: MutableMap<String?, Cancellable> = mutableMapOf()
    private var lastImageUrls: List<String?> = emptyList()

    @Synchronized
    fun cancelAll() {
        activeRequests.forEach { (_, cancellable) ->
            cancellable.cancel()
        }
        activeRequests.clear()
        lastImageUrls = emptyList()
    }

    @Synchronized
    fun setImageUrls(imageUrls: List<String?>) {
        // An equal list returns early without touching requests. cancelAll resets this list, so
        // the same URLs can be loaded again afterwards.
        if (imageUrls == lastImageUrls) return
        lastImageUrls = imageUrls

        // List subtraction keeps duplicates, so ["a", "a"] with no active requests yields both
        // entries. The containsKey check below then launches "a" only once.
        val newImageUrlsToAdd: List<String?> = imageUrls - activeRequests.keys
        // Set difference gives the active URLs absent from the new list; each one is removed from
        // the map and its load cancelled.
        val imageUrlsToCancel: Set<String?> = activeRequests.keys - imageUrls.toSet()
        imageUrlsToCancel.forEach { imageUrlToCancel ->
            val cancelled = activeRequests.remove(imageUrlToCancel)
            cancelled?.cancel()
        }

        newImageUrlsToAdd.forEach { imageUrlToAdd ->
            if (!activeRequests.containsKey(imageUrlToAdd)) {
                val imageSource = if (imageUrlToAdd != null) {
                    ImageSource.Url(imageUrlToAdd)
                } else {
                    // A null URL is passed on as ImageSource.Null rather than skipped.
                    ImageSource.Null
                }
                val disposable = imageLoader.launchLoad(
                    source = imageSource,
                    onError = { exception ->
                        // A failed preload is reported under the feed it was made for.
                        errorReporter.reporter.reportImagePreloadError(
                            exception = exception,
                            sourcePrefix = "post",
                            service = filterProvider.filter.feedTypeName,
                            additional = emptyMap(),
                        )
                    }
                )
                // The wrapper lets cancelAll and later diffs cancel this load through the map.
                activeRequests[imageUrlToAdd] = Cancellable { disposable.cancel() }
            }
        }
    }
}
