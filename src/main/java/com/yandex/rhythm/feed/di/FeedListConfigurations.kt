package com.yandex.rhythm.feed.di

import ads.AdsErrorReporter
import ads.AdsLoader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.CallbackAdapter
import app.feed.DefaultViewPool
import app.feed.footer.CollectionGridFooterDelegate
import app.feed.layout.FeedTypeChecker
import app.image2.CoilSizeResolverFactory
import app.layout.LayoutManagerHolder
import app.post.FeedHistogramDelegate
import app.post.LoadingItemDelegate
import app.post.NativeAdDelegate
import app.post.SliderPostDelegate
import app.post.ViewportVisibilityTracker
import app.recyclerview.AsyncDiffUtilAdapter
import app.volume.VolumeChangeObserver
import com.yandex.rhythm.feed.di.slider.ListPlayerBindings
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager.RecyclerViewConfiguration
import date.format.LocaleConfig
import dispatchers.CoroutineDispatcherHolder
import feed.delegate.PostItemDelegate
import feed.delegate.SkeletonItemDelegate
import feed.delegates.DraftItemDelegate
import feed.items.FeedItem
import feed.items.FeedPostItem
import feed.preloading.CompositePreloader
import feed.preloading.FeedVideoPlaybackDelegate
import features.AdFeedFlag
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import ui.ImagesLoader
import ui.locale.LocaleProvider
import feed.delegates.LoadingItemDelegate as ShimmerRowDelegate

/*
 * The list configurations of one feed view, one per feed type, under the keys the view controller
 * looks them up by when the shown feed type changes: each has its layout manager, its adapter over
 * the item delegates of that type, and its view pool.
 */

/** Every feed type's configuration; a view can switch between them. */
internal fun FeedViewBindings.listConfigurations(
    playerBindings: ListPlayerBindings,
    gridSpanCount: Int,
): HashMap<String, RecyclerViewConfiguration> = hashMapOf(
    "LINEAR_FEED" to linearConfiguration(playerBindings),
    "GRID_FEED" to gridConfiguration(gridSpanCount),
    "COMPACT_LINEAR_FEED" to compactLinearConfiguration(),
)

/** Full-width posts, each a slider of its images and videos, with ads between them. */
internal fun FeedViewBindings.linearConfiguration(playerBindings: ListPlayerBindings): RecyclerViewConfiguration {
    val application = activity.application
    val start = activity.start
    val recyclerView = binding.recyclerView
    val visibilityTracker = ViewportVisibilityTracker(recyclerView)
    val adsErrorReporter = AdsErrorReporter(start.startRouter)
    val delegates = listOf<FeedItemDelegate<*, *>>(
        SliderPostDelegate(
            componentFactory = com.yandex.rhythm.feed.di.slider.Yatagan.SliderViewComponent.builder(playerBindings),
            feedMode = modelBindings.feedMode,
            feedSliderScrollObserver = sliderStateHolder,
            recyclerView = recyclerView,
            scope = viewScope,
            feedViewSelectedVideoObserver = hiddenFeedItemsHolder,
            muteObserver = playerBindings.playerObserverBundle.playerMuteObserver,
            snapScrollObservable = visibilityTracker,
            aspectRatioUtils = aspectRatioLimits,
            contentPreloader = CompositePreloader(
                arrayListOf(
                    FeedVideoPlaybackDelegate(playerBindings.listVideoPlayerManager),
                ),
                viewLifecycle,
            ),
            feedHistogramReporter = feedHistogramReporter,
            videoProgressObserver = playerBindings.videoProgressObserver,
            videoResetPositionObserver = playerBindings.videoResetPositionObserver,
            mviViewActions = viewActions,
            errorReporter = modelBindings.errorReporter,
            filterProvider = modelBindings.filterHolder,
            imagesLoader = ImagesLoader(application.analytics, Dispatchers.IO),
            imageSizeResolverFactory = CoilSizeResolverFactory(),
            fragment = fragment,
            volumeChangesObserver = VolumeChangeObserver(activity.activity),
        ),
        NativeAdDelegate(
            visibilityTracker,
            AdsLoader(
                application.application,
                adsErrorReporter,
                AdFeedFlag(start.featuresProvider, start.startRouter),
                application.imageLoader,
                CoroutineDispatcherHolder(start.mainDispatcher),
            ),
            modelBindings.model.feedAdsCache,
            adsErrorReporter,
            aspectRatioLimits,
            recyclerView,
        ),
        LoadingItemDelegate(),
        FeedHistogramDelegate(visibilityTracker, feedHistogramReporter),
    )
    return RecyclerViewConfiguration(
        LinearLayoutManager(recyclerView.context),
        createAdapter(delegates),
        DefaultViewPool(),
    )
}

/**
 * Posts as cells of [spanCount] columns (the view controller sets the grid type's column count when
 * it switches to it); the loading rows take a whole row.
 */
internal fun FeedViewBindings.gridConfiguration(spanCount: Int): RecyclerViewConfiguration {
    lateinit var adapter: AsyncDiffUtilAdapter<FeedItem>
    val layoutManager = GridLayoutManager(binding.recyclerView.context, spanCount)
    // A post is one cell; every other row (loading, shimmer) spans the whole width.
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            if (adapter.delegate.items.getOrNull(position) is FeedPostItem) 1 else layoutManager.spanCount
    }
    adapter = createAdapter(
        listOf<FeedItemDelegate<*, *>>(
            PostItemDelegate(
                viewActions,
                aspectRatioLimits,
                modelBindings.errorReporter,
                modelBindings.filterHolder,
                FeedTypeChecker(CallbackAdapter(0, modelBindings.viewState)),
                modelBindings.feedMode,
                activity.mviLifecycleReporter,
            ),
            SkeletonItemDelegate(LayoutManagerHolder(Provider { layoutManager })),
            LoadingItemDelegate(),
        ) + collectionFooter(),
    )
    return RecyclerViewConfiguration(layoutManager, adapter, DefaultViewPool())
}

/** A collection's feed ends with its footer: a button to search and one to the main feed. */
private fun FeedViewBindings.collectionFooter(): List<FeedItemDelegate<*, *>> {
    val feedMode = modelBindings.feedMode as? FeedMode.CollectionFeed ?: return emptyList()
    val application = activity.application
    return listOf(
        CollectionGridFooterDelegate(
            feedMode,
            viewActions,
            application.collectionsCacheHelper,
            application.collectionsUpdates,
            Dispatchers.IO,
            viewScope,
        ).asFeedItemDelegate(),
    )
}

/** Compact rows of text and a preview, without the sliders and the player of the linear feed. */
internal fun FeedViewBindings.compactLinearConfiguration(): RecyclerViewConfiguration {
    val localeProvider = LocaleProvider()
    val adapter = createAdapter(
        listOf<FeedItemDelegate<*, *>>(
            DraftItemDelegate(
                viewActions,
                localeProvider,
                LocaleConfig(localeProvider),
                aspectRatioLimits,
                modelBindings.errorReporter,
                modelBindings.filterHolder,
                modelBindings.feedMode,
                activity.mviLifecycleReporter,
            ),
            ShimmerRowDelegate(),
            LoadingItemDelegate(),
        ),
    )
    return RecyclerViewConfiguration(
        LinearLayoutManager(binding.recyclerView.context),
        adapter,
        DefaultViewPool(),
    )
}
