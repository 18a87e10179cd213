package app.tasks

import ru.yandex.video.preload_manager.PreloadException

/**
 * Watches the preloader's requests; [PreloadNotifier] calls each method for every observer it holds.
 */
interface PreloadObserver {
    fun onPreloadFailed(request: Preloader.PreloadRequest, exception: PreloadException, results: List<Any>?)

    fun onRequestDone(request: Preloader.PreloadRequest)

    fun onRequestError(request: Preloader.PreloadRequest, exception: PreloadException.ApiCallError)
}
