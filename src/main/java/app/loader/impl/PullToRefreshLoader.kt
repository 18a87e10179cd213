/*
 * Keeps a paged list filled from a local repository and a remote one, with pull-to-refresh, and
 * exposes it as a flow of LoadResult. Public calls, repository callbacks and updater events never
 * write the state directly. Each one queues a function from old state to new state through
 * launchWork, which runs these functions on a one-at-a-time dispatcher and stores the result in
 * stateFlow. Loads run in scope on Dispatchers.Default and report back with a fresh token, so a
 * result whose token no longer matches the current Loading status is dropped. The two sources hand
 * off to each other: an exhausted empty cache read can start a remote load, and a remote error can
 * start a cache read.
 */
package app.loader.impl

import app.feed.model.ContentResult
import app.feed.model.DataChunk
import app.feed.model.DataMerger
import app.feed.model.DataPreloader
import app.feed.model.DataRepository
import app.feed.model.DataUpdate
import app.feed.model.DataUpdater
import app.feed.model.ItemsLoader
import app.feed.model.ItemsLoader.LoadResult
import app.feed.model.PageAnchor
import bottomsheet.alert.AlertCallback
import com.yandex.rhythm.network.api.error.ContentUnavailableException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PullToRefreshLoader<
    Data : ContentResult,
    Anchor : PageAnchor,
    Merger : DataMerger<Data>,
    out Repository : DataRepository<Anchor, Data>,
    Update : DataUpdate,
    Updater : DataUpdater<Data, Update>,
    Preloader : DataPreloader<Data>
    >(
    private val localRepository: Repository,
    private val remoteRepository: Repository,
    private val emptyDataProvider: () -> Data,
    private val anchorCalculator: (Data) -> Anchor,
    private val merger: Merger,
    internal val pullToRefreshLimitProvider: () -> Int,
    internal val updater: Updater,
    private val scope: CoroutineScope,
    private val reporter: ReporterHolder,
    preloadPending: Boolean,
    private val cachePreloader: Preloader,
    private val loaderMeta: LoaderMeta,
) : ItemsLoader<Data> {

    // Все изменения состояния выполняются последовательно
    private val workContext: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)

    /**
     * The first loadPage reads the cache when preloadPending is true and goes to remote otherwise,
     * because both sources start idle and are assumed to have more.
     */
    internal val stateFlow: MutableStateFlow<LoaderState<Data>> = MutableStateFlow(
        LoaderState(
            currentData = emptyDataProvider(),
            loadingFromCacheStatus = LoadStatus.Idle,
            loadingFromRemoteStatus = LoadStatus.Idle,
            hasMoreInCache = true,
            hasMoreInRemote = true,
            hasCachePreloading = true,
            ptrInProgress = false,
            remoteError = null,
            preloadPending = preloadPending
        )
    )

    private lateinit var cancelHandle: DisposableHandle
    /**
     * Holds only the latest remote coroutine, so starting a new remote load cancels the previous
     * one.
     */
    private var remoteJob: Job? = null
    /**
     * Limit of the most recent failed remote request, set in handleRemoteError and read by retry.
     */
    private var failedRemoteLimit: Int = 0

    override val state: Flow<LoadResult<Data>> = stateFlow.map { it.toLoadStatus() }

    /**
     * Recomputed from the current value on each read.
     */
    override val currentState: LoadResult<Data>
        get() = stateFlow.value.toLoadStatus()

    init {
        scope.launch(Dispatchers.Default) {
            // Each update becomes a state transform queued like any load result, so it is applied
            // between loads, never during one; the result is cast back to LoaderState because its
            // type is not checked.
            updater.updates().collect { update ->
                launchWork { state ->
                    @Suppress("UNCHECKED_CAST")
                    AlertCallback(this@PullToRefreshLoader, 1, update)(state) as LoaderState<Data>
                }
            }
        }
    }

    /**
     * The snapshot check avoids queuing useless work. The block checks again because the state may
     * change before it runs, and cache preload takes priority over remote paging.
     */
    override fun loadPage(limit: Int, fromPtr: Boolean) {
        val data = stateFlow.value
        // Since && binds tighter than ||, this reads (canPreload && preloadPending) ||
        // canLoadMore.
        if (data.canPreload() && data.preloadPending || data.canLoadMore(fromPtr)) {
            launchWork { state ->
                if (state.canPreload() && state.preloadPending) {
                    state.launchCacheLoad(limit = limit)
                } else if (state.canLoadMore(fromPtr)) {
                    state.launchRemoteLoad(limit = limit)
                } else {
                    // Returning the same state leaves stateFlow's value unchanged.
                    state
                }
            }
        }
    }

    /**
     * Ignored while a pull-to-refresh is already running.
     */
    override fun refresh() {
        val data = stateFlow.value
        val canRefresh = data.canRefresh()
        if (canRefresh) {
            launchWork { it.reloadWithLimit() }
        }
    }

    /**
     * Skips canLoadMore. It always starts a remote load, which also cancels any running remote
     * job.
     */
    override fun retry() {
        launchWork { state ->
            state.launchRemoteLoad(limit = state.getLimitInError())
        }
    }

    private fun LoaderState<Data>.canPreload(): Boolean {
        return !ptrInProgress && hasMoreInCache && loadingFromCacheStatus !is LoadStatus.Loading
    }

    /**
     * Remote paging waits for any cache read to finish. After a remote error only a call with
     * fromPtr = true passes.
     */
    private fun LoaderState<Data>.canLoadMore(fromPtr: Boolean): Boolean {
        return !ptrInProgress
                && hasMoreInRemote
                && loadingFromRemoteStatus !is LoadStatus.Loading
                && loadingFromCacheStatus !is LoadStatus.Loading
                && (remoteError == null || fromPtr)
    }

    private fun LoaderState<Data>.canRefresh() =
        !ptrInProgress

    /**
     * With ptrInProgress set, launchRemoteLoad anchors on empty data, so loading restarts from the
     * first page, and handleRemoteResult replaces the list instead of merging.
     */
    internal fun LoaderState<Data>.reloadWithLimit(): LoaderState<Data> {
        return this.copy(
            loadingFromRemoteStatus = LoadStatus.Idle,
            hasMoreInRemote = true,
            ptrInProgress = true
        ).launchRemoteLoad(limit = pullToRefreshLimitProvider())
    }

    /**
     * Reuses the limit of the failed request when no remote load is marked Loading.
     */
    private fun LoaderState<Data>.getLimitInError() =
        (this.loadingFromRemoteStatus as? LoadStatus.Loading)?.limit ?: failedRemoteLimit

    /**
     * Returns the state marked Loading with a new token. The coroutine reads the receiver captured
     * at call time, including hasCachePreloading, not later states.
     */
    internal fun LoaderState<Data>.launchCacheLoad(limit: Int): LoaderState<Data> {
        val anchor = anchorCalculator(currentData)
        // A new object compared by identity, so mergeCacheResult accepts only this call's result.
        val loadId = Any()
        scope.launch(Dispatchers.Default) {
            val result = localRepository.load(anchor, limit = limit)

            var dataChunk = run {
                // Reporting null data with hasMore = false closes cache paging.
                if (result.isFailure) {
                    // Если не удалось прочитать данные из кэша, фолбечимся на удаленный
                    launchWork { it.mergeCacheResult(data = null, hasMore = false, loadId = loadId) }
                    return@launch
                }
                result.getOrThrow()
            }
            var data = dataChunk.data
            // While preloading, keeps reading further pages as long as the merged data satisfies
            // cachePreloader and the last chunk has more. Example: if isSatisfied holds after the
            // first and second chunks but not the third, three chunks are merged. A failed
            // follow-up read breaks the loop, keeping the merged data and the previous chunk's
            // hasMore.
            while (hasCachePreloading && data != null && cachePreloader.isSatisfied(data) && dataChunk.hasMore) {
                dataChunk = localRepository.load(anchorCalculator(data), limit).getOrNull() ?: break
                data = merger.merge(data, dataChunk.data)
            }
            if (hasCachePreloading) {
                data = data?.let(cachePreloader::trim)
            }
            launchWork { loaderState ->
                loaderState.mergeCacheResult(data, dataChunk.hasMore, loadId)
            }
        }
        return copy(loadingFromCacheStatus = LoadStatus.Loading(limit, loadId))
    }

    /**
     * Refresh anchors on empty data; paging anchors on the current list.
     */
    internal fun LoaderState<Data>.launchRemoteLoad(limit: Int): LoaderState<Data> {
        val anchor = when (ptrInProgress) {
            true -> anchorCalculator(emptyDataProvider())
            false -> anchorCalculator(currentData)
        }
        val loadId = Any()
        // Cancelling here still leaves a result that was already queued, which the token check
        // then drops.
        remoteJob?.cancel()
        remoteJob = scope.launch(Dispatchers.Default) {
            val result = remoteRepository.load(anchor, limit)

            // A result with no value, failed or not, goes to handleRemoteError, where error may be
            // null.
            val resultData = result.getOrNull()
            val error = result.exceptionOrNull()
            if (resultData == null) {
                launchWork { state ->
                    state.handleRemoteError(error, loadId, limit)
                }
            } else {
                launchWork { state ->
                    state.handleRemoteResult(
                        remoteData = resultData,
                        currentId = loadId,
                        limit = limit
                    )
                }
            }
        }
        return copy(loadingFromRemoteStatus = LoadStatus.Loading(limit, loadId))
    }

    /**
     * Only a result whose token matches the current cache Loading status is merged. Afterwards
     * cache preloading is off and preloadPending is true.
     */
    private fun LoaderState<Data>.mergeCacheResult(
        data: Data?,
        hasMore: Boolean,
        loadId: Any
    ): LoaderState<Data> {
        val loadingFromCacheStatus = loadingFromCacheStatus as? LoadStatus.Loading
        if (loadingFromCacheStatus == null || loadingFromCacheStatus.token !== loadId) {
            return this
        }
        val newData = data?.let { merger.merge(currentData, it) }
        val copy = this.copy(
            currentData = newData ?: currentData,
            loadingFromCacheStatus = LoadStatus.Idle,
            hasMoreInCache = hasMore,
            hasCachePreloading = false,
            preloadPending = true
        )

        // Falls through to a remote load only when the cache is exhausted, this read gave no
        // items, no remote load runs and the state before this merge had preloadPending set.
        // Example: an empty cache on first launch gives hasMore false and size 0, so remote loads
        // with the cache limit.
        if (hasMore || data != null && data.size() != 0 || this.loadingFromRemoteStatus is LoadStatus.Loading || !preloadPending) {
            return copy
        }

        return copy.launchRemoteLoad(limit = loadingFromCacheStatus.limit)
    }

    /**
     * Stale tokens return the state unchanged. During refresh the page replaces the list and
     * hasMoreInRemote becomes true whatever the chunk says. Otherwise the page is merged and
     * hasMore comes from the chunk. The loading status, error, refresh flag and preloadPending are
     * then cleared.
     */
    private fun LoaderState<Data>.handleRemoteResult(
        remoteData: DataChunk<Data>,
        currentId: Any,
        limit: Int,
    ): LoaderState<Data> {
        if (loadingFromRemoteStatus is LoadStatus.Loading) {
            val loadId = loadingFromRemoteStatus.token
            if (loadId !== currentId) {
                return this
            }
        } else return this
        val copy =
            if (this.ptrInProgress) {
                this.copy(
                    currentData = remoteData?.data ?: emptyDataProvider(),
                    hasMoreInRemote = true
                )
            } else {
                remoteData?.let { responseData ->
                    this.copy(
                        currentData = merger.merge(currentData, responseData.data),
                        hasMoreInRemote = responseData.hasMore
                    )
                }
            }

        return copy?.copy(
            loadingFromRemoteStatus = LoadStatus.Idle,
            remoteError = null,
            ptrInProgress = false,
            preloadPending = false
        ) ?: copy(
            loadingFromRemoteStatus = LoadStatus.Idle,
            hasMoreInRemote = false,
            ptrInProgress = false
        )
            .launchCacheLoad(limit = limit)
    }

    /**
     * The token check matches handleRemoteResult.
     */
    private fun LoaderState<Data>.handleRemoteError(
        error: Throwable?,
        currentId: Any,
        limit: Int,
    ): LoaderState<Data> {
        if (loadingFromRemoteStatus is LoadStatus.Loading) {
            val loadId = loadingFromRemoteStatus.token
            if (loadId !== currentId) {
                return this
            }
        } else return this
        // Stored before branching, so retry reuses this limit.
        failedRemoteLimit = limit
        // Stops with the error recorded when preloadPending is set, the cache cannot be read or
        // the content is unavailable. This also closes cache paging and, during refresh, empties
        // the list. Otherwise it reads the cache with the same limit and still keeps the error.
        return if (preloadPending || !this.canPreload() || error is ContentUnavailableException) {
            copy(
                currentData = if (ptrInProgress) emptyDataProvider() else currentData,
                loadingFromRemoteStatus = LoadStatus.Idle,
                hasMoreInCache = false,
                hasCachePreloading = false,
                ptrInProgress = false,
                remoteError = error,
            )
        } else {
            launchCacheLoad(limit = limit).copy(
                loadingFromRemoteStatus = LoadStatus.Idle,
                remoteError = error
            )
        }
    }

    /**
     * Every state change goes through here. The block reads the latest value and its result is
     * written on a dispatcher with parallelism 1, so two blocks never run at once. Blocks are not
     * suspending and must return the whole new state.
     */
    private fun launchWork(block: (LoaderState<Data>) -> LoaderState<Data>) {
        scope.launch(workContext) {
            val s = stateFlow.value
            val newState = block(s)
            stateFlow.value = newState
        }
    }

    /**
     * Loading is true if either source is loading, hasMore is true if either may have more, and
     * failure reports only the remote error.
     */
    private fun LoaderState<Data>.toLoadStatus() =
        LoadResult(
            data = currentData,
            loading = loadingFromCacheStatus is LoadStatus.Loading || loadingFromRemoteStatus is LoadStatus.Loading,
            hasMore = hasMoreInCache || hasMoreInRemote,
            failure = remoteError
        )


    /**
     * Loading carries the requested limit, which retry and the cache-to-remote handoff reuse, and
     * a token compared by identity.
     */
    internal interface LoadStatus {
        data object Idle : LoadStatus
        data class Loading(
            val limit: Int,
            val token: Any
        ) : LoadStatus
    }

    internal data class LoaderState<out Data : ContentResult>(
        val currentData: Data,
        val loadingFromCacheStatus: LoadStatus,
        val loadingFromRemoteStatus: LoadStatus,
        val hasMoreInCache: Boolean,
        val hasMoreInRemote: Boolean,
        val hasCachePreloading: Boolean,
        val ptrInProgress: Boolean,
        val remoteError: Throwable?,
        val preloadPending: Boolean,
    ) {
        /**
         * Prints the data size instead of the items and leaves preloadPending out.
         */
        override fun toString(): String =
            """
                data size = ${currentData.size()},
                cacheLoad = $loadingFromCacheStatus,
                remoteLoad = $loadingFromRemoteStatus,
                hasMoreInCache = $hasMoreInCache,
                hasMoreInRemote = $hasMoreInRemote,
                hasCachePreloading = $hasCachePreloading,
                ptr in progress = $ptrInProgress,
                error on remote load = $remoteError
            """.trimIndent()
    }

}
