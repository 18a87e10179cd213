/*
 * Gives one feed view a single list video player and builds the adapters of its post sliders.
 * ListPlayerBindings lazily creates the player manager and the progress and reset-position
 * registries, and hands out PlayerDependencies for each feed source. Each SliderViewComponent
 * comes from its factory over one ListPlayerBindings, a RecyclerView and a FeedSource, and every
 * adapter it returns ties its video pages to that shared manager and those registries. Nothing
 * here is created until it is first read, so the order in which the lazy members are touched
 * decides when the manager comes into being.
 */
package com.yandex.rhythm.feed.di.slider

import androidx.recyclerview.widget.RecyclerView
import app.di.ScopedProvider
import app.events.StringListenerRegistry
import app.events.ValueListenerRegistry
import app.feed.IdleStateObserver
import app.player.observers.PlayerDependencies
import app.post2.FeedSource
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.RecyclerViewAdapterWithDelegates
import com.yandex.rhythm.feed.di.FeedViewBindings
import feed.FeedItemDelegate
import feed.VideoItemDelegate
import kotlinx.coroutines.Dispatchers
import player.Player2
import ru.yandex.video.list_player_manager.model.MediaData
import slider.SliderItem
import ui.listplayer.ListVideoPlayerManager
import ui.listplayer.PlayerObserverBundle

/**
 * The list player of one feed view: it prepares the videos of the posts in the list and plays the
 * one on screen; the slider pages' video holders and the preloaders report to it.
 */
internal class ListPlayerBindings(
    val feedView: FeedViewBindings,
    val playerObserverBundle: PlayerObserverBundle,
    val idleStateObserver: IdleStateObserver,
) {
    /**
     * Created once per ListPlayerBindings, on first read; every slider adapter of this feed view
     * passes this same registry to its video delegate, so all of them share it.
     */
    val videoProgressObserver: ValueListenerRegistry by lazy { ValueListenerRegistry() }

    val videoResetPositionObserver: StringListenerRegistry by lazy { StringListenerRegistry() }

    /**
     * Built once, on first read through playerDependencies. The object read as initializer has
     * three roles: it is passed to the manager as is, and inside the provider it supplies both the
     * list player manager and the application used to create players.
     */
    val listVideoPlayerManager: ListVideoPlayerManager by lazy {
        val initializer = feedView.activity.windowInsets
        ListVideoPlayerManager(
            playerObserverBundle.dispatcher,
            playerObserverBundle,
            initializer,
            ScopedProvider<Player2> {
                // The manager is fetched when the provider runs, not when ListVideoPlayerManager
                // is constructed. The anonymous Player2 forwards setItems and setVisibleItems
                // unchanged and adds the application to createPlayer.
                val manager = initializer.listPlayerManager.get()
                object : Player2 {
                    override fun setItems(items: List<MediaData>) = manager.setItems(items)

                    override fun setVisibleItems(items: List<MediaData>) = manager.setVisibleItems(items)

                    override fun createPlayer(streamUrl: String) = manager.createPlayer(initializer.application, streamUrl)
                }
            },
            idleStateObserver,
            feedView.hiddenFeedItemsHolder,
            feedView.viewLifecycle,
        )
    }

    /**
     * Each call returns a new PlayerDependencies, but all of them hold the one
     * listVideoPlayerManager, so different feed sources still drive the same player.
     */
    fun playerDependencies(feedSource: FeedSource) = PlayerDependencies(
        listVideoPlayerManager,
        idleStateObserver,
        feedView.tracker,
        feedView.start.startRouter,
        Dispatchers.Main,
        feedView.modelBindings.errorReporter,
        feedSource,
    )
}

/**
 * Implementation of the slider's view component, written as the DI library's generated code: a
 * child of the linear feed's view component, one per post list; it makes the pages' adapters of
 * the posts' media sliders.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class SliderViewComponent(
        val parent: ListPlayerBindings,
        val recyclerView: RecyclerView,
        val feedSource: FeedSource,
    ) : com.yandex.rhythm.feed.di.slider.SliderViewComponent {

        companion object {
            @JvmStatic
            fun builder(parent: ListPlayerBindings): com.yandex.rhythm.feed.di.slider.SliderViewComponent.Factory =
                object : com.yandex.rhythm.feed.di.slider.SliderViewComponent.Factory {
                    override fun create(recyclerView: RecyclerView, feedSource: FeedSource) =
                        SliderViewComponent(parent, recyclerView, feedSource)
                }
        }

        /**
         * Starts empty and is never replaced: getItemList returns this same list to every caller,
         * so a change made through it is seen by all of them.
         */
        private val itemList = ArrayList<SliderItem<*>>()

        /**
         * Built on the first getItems call and then reused, so every adapter of this component
         * shares one PlayerDependencies bound to feedSource.
         */
        private val playerDependencies: PlayerDependencies by lazy { parent.playerDependencies(feedSource) }

        /** A new adapter for each slider: its image pages and video pages. */
        override fun getItems(): AsyncDiffUtilAdapter<SliderItem<*>> {
            // The delegate list puts FeedItemDelegate before VideoItemDelegate, and the adapter is
            // given the feed view's viewScope.
            val feedView = parent.feedView
            val model = feedView.modelBindings
            val mviLifecycleReporter = feedView.activity.mviLifecycleReporter
            return AsyncDiffUtilAdapter(
                RecyclerViewAdapterWithDelegates<SliderItem<*>>(
                    listOf(
                        FeedItemDelegate(feedView.viewActions, model.errorReporter, model.filterHolder, mviLifecycleReporter),
                        VideoItemDelegate(
                            feedView.hiddenFeedItemsHolder,
                            feedView.fragmentViewCallbackDispatcher,
                            playerDependencies,
                            feedView.viewActions,
                            feedView.feedHistogramReporter,
                            parent.videoProgressObserver,
                            parent.videoResetPositionObserver,
                            mviLifecycleReporter,
                        ),
                    ),
                    emptyList(),
                ),
                feedView.viewScope,
            )
        }

        override fun getItemList(): ArrayList<SliderItem<*>> = itemList
    }
}
