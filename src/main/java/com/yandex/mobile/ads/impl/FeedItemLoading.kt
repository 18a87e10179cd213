package com.yandex.mobile.ads.impl

/** The result of loading the SDK's ad feed's next items: the new items, or why none came. */
internal sealed class FeedItemResult {
    class Success(val items: List<FeedItem>) : FeedItemResult()

    class Error(val error: AdFetchRequestError) : FeedItemResult()
}

/** The result of a feed load request: what was loaded, or the error. */
internal sealed class LoadResult<out T> {
    class Success<T>(val data: T) : LoadResult<T>()

    class Error(val error: AdFetchRequestError) : LoadResult<Nothing>()
}

/** Loads the next part of the feed for a request, given the items that the feed holds already. */
internal interface LoadDataSource {
    suspend fun load(adRequestData: AdRequestData, feedItems: List<FeedItem>): LoadResult<List<FeedItem>>
}

/** Preloads what loaded items need before they are shown, and gives back the items to add. */
internal interface PreloadDataSource {
    suspend fun preload(feedItems: List<FeedItem>): List<FeedItem>
}

/** Allows a feed load only while the app has at least [minAvailableMemory] bytes of heap left. */
internal class LoadEnoughMemoryValidator(
    private val minAvailableMemory: Long = MIN_AVAILABLE_MEMORY,
) {
    fun isEnoughMemory(): Boolean = MemoryInfo.availableMemory() >= minAvailableMemory

    private companion object {
        const val MIN_AVAILABLE_MEMORY = 10L * 1024 * 1024
    }
}

/** The errors that a feed load ends with before any request is made. */
internal object FeedItemErrors {
    fun notEnoughMemory(): AdFetchRequestError =
        AdFetchRequestError(1, "Not enough memory to load the feed", "Not enough memory", null)

    /** A preload asked for when the feed already holds items, failed, or was preloaded before (an invalid request). */
    fun preloadError(): AdFetchRequestError =
        AdFetchRequestError(2, "Feed can be preloaded only once, before it holds any item", "Feed is already loaded", null)

    /** A feed item's native ad that is not a slider ad. */
    val UNEXPECTED_NATIVE_AD = AdFetchRequestError(1, "The feed item's native ad is not a slider ad", "Unexpected native ad", null)
}

internal typealias AdRequestErrors = FeedItemErrors
