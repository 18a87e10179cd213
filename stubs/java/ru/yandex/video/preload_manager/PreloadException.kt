// Stand-in for the maker's list-player SDK preload manager (not available): only the members the app calls.
package ru.yandex.video.preload_manager

/** A preload that failed or was cancelled. */
open class PreloadException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /** The video data request behind a preload failed. */
    class ApiCallError(cause: Throwable?) : PreloadException("API call failed", cause)

    /** The preload was cancelled; [results] are what had been preloaded until then. */
    class CanceledOperationException(val results: List<Any>?) : PreloadException("Preload cancelled")
}
