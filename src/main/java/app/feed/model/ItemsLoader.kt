package app.feed.model

import kotlinx.coroutines.flow.Flow

/**
 * Paged loader of a list: loads pages, refreshes from the start and retries after a failure.
 */
interface ItemsLoader<Data : ContentResult> {

    val state: Flow<LoadResult<Data>>

    val currentState: LoadResult<Data>

    fun loadPage(limit: Int, forceRefresh: Boolean)

    fun refresh()

    fun retry()

    /**
     * Data loaded so far, whether a load runs, whether more pages exist, and the last failure.
     */
    data class LoadResult<Data : ContentResult>(
        val data: Data,
        val loading: Boolean,
        val hasMore: Boolean,
        val failure: Throwable?,
    )
}
