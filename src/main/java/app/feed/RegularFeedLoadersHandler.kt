package app.feed

import app.feed.mapping.IndexedFeedItem
import app.feed.model.ItemsLoader
import com.yandex.rhythm.feed.impl.type.FeedType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Держит загрузчики ленты: пагинацию и pull-to-refresh через [loader], коллекции, предзагрузку
 * изображений. Загрузка стартует при первом показе окна и сбрасывается при перезагрузке.
 */
class RegularFeedLoadersHandler(
    val loader: ItemsLoader<*>,
    val scope: CoroutineScope,
    val feedTypeProvider: FeedTypeProvider,
    val limitsProvider: LimitsProvider,
    val imagePreloader: ImagePreloader,
    val pagerStateSource: StateFlow<Pager?>,
    val collectionsLoader: CollectionsLoader,
    val dismissHandler: DismissHandler,
) {

    fun interface FeedTypeProvider {
        fun getFeedType(): FeedType
    }

    /**
     * Размер страницы по типу ленты: сетка грузит 36 элементов, обе линейные ленты по 12.
     */
    class LimitsProvider(val feedTypeProvider: FeedTypeProvider) {
        fun getLimit(): Int = when (feedTypeProvider.getFeedType()) {
            is FeedType.Grid -> 36
            FeedType.Linear, FeedType.CompactLinear -> 12
        }
    }

    class ImagePreloader(
        val imageCache: ImageLoadingCache,
        val limitsProvider: LimitsProvider,
    )

    fun interface Pager {
        fun reset()
    }

    fun interface CollectionsLoader {
        suspend fun load()
    }

    fun interface DismissHandler {
        fun dismiss()
    }

    /** Set once the start loaders have run; cleared when loading is reset. */
    val started = AtomicBoolean(false)

    /** Jobs started through [launch]; cancelled together when loading is reset. */
    val loaderJobs: MutableList<Job> = mutableListOf()

    /** True while the loader has a page or a refresh in flight. */
    val isSaving: Boolean
        get() = loader.currentState.loading

    fun launch(task: suspend CoroutineScope.() -> Unit): Job {
        val job = scope.launch(block = task)
        synchronized(loaderJobs) { loaderJobs.add(job) }
        job.invokeOnCompletion { synchronized(loaderJobs) { loaderJobs.remove(job) } }
        return job
    }

    /**
     * Drops the pager position and the preloaded images, so the next start loads from the top.
     */
    fun resetLoadingState() {
        pagerStateSource.value?.reset()
        imagePreloader.imageCache.cancelAll()
    }

    /**
     * Cancels whatever is loading, resets the state and refreshes the feed from the start.
     */
    fun reload() {
        started.set(false)
        synchronized(loaderJobs) {
            loaderJobs.toList().forEach { it.cancel() }
            loaderJobs.clear()
        }
        resetLoadingState()
        start()
        loader.refresh()
    }

    /**
     * The first activation starts the loaders: pager reset, collections and the first page.
     */
    fun onWindowActive() {
        start()
    }

    /** A hidden window keeps no image requests running. */
    fun onWindowInactive() {
        imagePreloader.imageCache.cancelAll()
    }

    /**
     * Loads the next page when fewer items than the threshold remain after the last visible one.
     * In the linear feed only an anchor or the very last item triggers it.
     */
    fun onItemsScrolled(
        firstVisible: IndexedFeedItem?,
        lastVisible: IndexedFeedItem?,
        anchor: IndexedFeedItem?,
    ) {
        val lastIndex = lastVisible?.index ?: return
        val size = loader.currentState.data.size()
        val feedType = feedTypeProvider.getFeedType()
        val anchorIndex = anchor?.index ?: -1
        if (anchorIndex > 0 || lastIndex == size - 1 || feedType != FeedType.Linear) {
            val loadThreshold = when (feedType) {
                FeedType.Linear, FeedType.CompactLinear -> 20
                is FeedType.Grid -> 36
            }
            if (size - lastIndex < loadThreshold) {
                loader.loadPage(limitsProvider.getLimit(), forceRefresh = false)
            }
        }
    }

    private fun start() {
        if (started.compareAndSet(false, true)) {
            launch {
                pagerStateSource.value?.reset()
                collectionsLoader.load()
            }
            loader.loadPage(limitsProvider.getLimit(), forceRefresh = false)
        }
    }
}
