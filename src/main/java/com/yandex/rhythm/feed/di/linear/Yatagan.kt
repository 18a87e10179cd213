package com.yandex.rhythm.feed.di.linear

import ads.AdsErrorReporter
import ads.AdsLoader
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ExternalOptional
import app.feed.DefaultViewPool
import app.feed.IdleStateObserver
import app.image2.CoilSizeResolverFactory
import app.post.FeedHistogramDelegate
import app.post.LoadingItemDelegate
import app.recyclerview.RecyclerViewAdapterDelegate
import app.post.NativeAdDelegate
import app.post.SliderPostDelegate
import app.post.ViewportVisibilityTracker
import app.events.StringListenerRegistry
import app.events.ValueListenerRegistry
import app.volume.VolumeChangeObserver
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.di.FeedViewBindings
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import feed.preloading.CompositePreloader
import feed.preloading.FeedVideoPlaybackDelegate
import feed3.FeedPresenter
import features.AdFeedFlag
import kotlinx.coroutines.Dispatchers
import ui.ImagesLoader
import ui.listplayer.PlayerObserverBundle
import dispatchers.CoroutineDispatcherHolder

/**
 * Implementation of the linear feed's view component, written as the DI library's generated code:
 * a child of the main activity's component, one per feed fragment view. Posts are shown as
 * full-width sliders of their images and videos, with ads between them.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class LinearFeedFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: FeedFragment,
        val view: View,
        val mainInteractions: ExternalOptional<Bundle>,
        val modelComponent: com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent,
        val playerObserverBundle: PlayerObserverBundle,
    ) : com.yandex.rhythm.feed.di.linear.LinearFeedFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.di.linear.LinearFeedFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.di.linear.LinearFeedFragmentViewComponent.Factory {
                    override fun create(
                        fragment: FeedFragment,
                        view: View,
                        mainInteractions: ExternalOptional<Bundle>,
                        component: FeedFragmentModelComponent,
                        playerObserverBundle: PlayerObserverBundle,
                    ) = LinearFeedFragmentViewComponent(
                        activity,
                        fragment,
                        view,
                        mainInteractions,
                        component as com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent,
                        playerObserverBundle,
                    )
                }
        }

        val bindings: FeedViewBindings = FeedViewBindings(
            activity,
            fragment,
            view,
            mainInteractions,
            modelComponent.bindings,
        ) { "LINEAR_FEED" to createConfiguration() }

        /** The player that plays the videos of the posts on screen, one at a time. */
        val playerBindings: com.yandex.rhythm.feed.di.slider.ListPlayerBindings by lazy {
            com.yandex.rhythm.feed.di.slider.ListPlayerBindings(bindings, playerObserverBundle, IdleStateObserver())
        }

        private fun FeedViewBindings.createConfiguration(): FeedRecyclerViewStateManager.RecyclerViewConfiguration {
            val application = activity.application
            val start = activity.start
            val recyclerView = binding.recyclerView
            val visibilityTracker = ViewportVisibilityTracker(recyclerView)
            val imagesLoader = ImagesLoader(application.analytics, Dispatchers.IO)
            val adsErrorReporter = AdsErrorReporter(start.startRouter)
            val delegates = listOf<RecyclerViewAdapterDelegate<*, *>>(
                SliderPostDelegate(
                    componentFactory = com.yandex.rhythm.feed.di.slider.Yatagan.SliderViewComponent.builder(playerBindings),
                    feedMode = modelBindings.feedMode,
                    feedSliderScrollObserver = sliderStateHolder,
                    recyclerView = recyclerView,
                    scope = viewScope,
                    feedViewSelectedVideoObserver = hiddenFeedItemsHolder,
                    muteObserver = playerObserverBundle.playerMuteObserver,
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
                    imagesLoader = imagesLoader,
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
            return FeedRecyclerViewStateManager.RecyclerViewConfiguration(
                LinearLayoutManager(recyclerView.context),
                createAdapter(delegates),
                DefaultViewPool(),
            )
        }

        override val feedViewComponentController: FeedPresenter get() = bindings.presenter
    }
}
