/*
 * Builds the collection feed in two layers. A model component owns a coroutine scope, one
 * navigator and the CollectionsFeedModel. A view component, made for each fragment view, joins
 * that model to a CollectionsFeedViewHolder. The view component's factory takes the model
 * component as an argument, so the model component must exist first, and it must be this generated
 * class because the factory casts it. Both layers build their members lazily, and the view layer
 * reuses the model layer's model and navigator rather than making its own.
 */
package com.yandex.rhythm.feed.impl.collections.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.collection3.CollectionErrorReporter
import app.collections.CollectionDialogNavigator
import app.collections.CollectionMenuFactory
import app.collections3.CollectionItemMapper
import app.feed.collections.CollectionsFeedModel
import app.feed.collections.CollectionsFeedViewHolder
import app.links.LinkNavigator
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import collections.data.CollectionsDeleteHelper
import collectionsfeed.CollectionsFeedComponent
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment
import com.yandex.rhythm.feed.impl.type.FeedType
import features.NewCollectionsDesignFlag
import features.ProductPostFlag
import features.PublicCollectionsFlag
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import post.media.PostMediaErrorReporter

/**
 * Implementations of the collection feed's model and view components, written as the DI library's
 * generated code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class CollectionsFeedModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: CollectionsFeedConfig,
    ) : com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent.Factory =
                object : com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent.Factory {
                    // Every call makes a new component with its own scope, navigator and model;
                    // only the activity component is shared between them.
                    override fun createModelComponent(
                        config: CollectionsFeedConfig,
                    ): com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent =
                        CollectionsFeedModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * One instance per model component, tied to scope. The model, the dialog navigator and its
         * LinkNavigator, and the view component's NavigationProcessing all use this same
         * navigator.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The child feed shows the collection's posts in the same three-column grid the model's
         * state starts with.
         */
        override val model: CollectionsFeedModel by lazy {
            // Created on first read and then kept. One PublicCollectionsFlag is shared by the
            // header mapper, the menu factory and the model itself. The feed mode uses a
            // three-column grid. isDefaultCollection is false when config.collection is null, as
            // well as when the collection is not the default one.
            val application = activity.application
            val featuresProvider = activity.start.featuresProvider
            val publicCollectionsFlag = PublicCollectionsFlag(featuresProvider)
            // The delete helper gets the same API, cache helper and event bus as the model and is
            // given Dispatchers.IO. Its error reporter wraps a PostMediaErrorReporter over the
            // same start router.
            CollectionsFeedModel(
                config = config,
                navigator = navigator,
                screenReporter = ScreenReporter(activity.start.startRouter, config.eventData),
                collectionsApi = application.collectionsApi,
                cacheHelper = application.collectionsCacheHelper,
                headerMapper = CollectionItemMapper(publicCollectionsFlag),
                menuFactory = CollectionMenuFactory(publicCollectionsFlag),
                newCollectionsAvailableFeatureFlag = NewCollectionsDesignFlag(featuresProvider),
                productPostAvailableFeatureFlag = ProductPostFlag(featuresProvider),
                publicCollectionsAvailableFeatureFlag = publicCollectionsFlag,
                collectionsChangeObserver = application.collectionsEventBus,
                collectionsLoadObserver = application.collectionsUpdates,
                collectionReactionStateObserver = application.collectionReactionStateObserver,
                reactionHelper = application.collectionReactionStateHelper,
                deleteHelper = CollectionsDeleteHelper(
                    application.collectionsApi,
                    application.collectionsCacheHelper,
                    application.collectionsEventBus,
                    Dispatchers.IO,
                    CollectionErrorReporter(activity.start.startRouter, PostMediaErrorReporter(activity.start.startRouter)),
                ),
                dialogNavigator = CollectionDialogNavigator(navigator, LinkNavigator(navigator), scope, config.eventData),
                feedMode = FeedMode.CollectionFeed(
                    collectionId = config.collectionId,
                    isDefaultCollection = config.collection?.isDefaultCollection == true,
                    feedType = FeedType.Grid(3),
                    forceUpdate = config.forceUpdate,
                ),
                scope = scope,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class CollectionsFeedFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: CollectionsFeedModelComponent,
        val fragment: CollectionsFeedFragment,
        val view: View,
        val config: CollectionsFeedConfig,
    ) : com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedFragmentViewComponent.Factory {
                    // The cast throws ClassCastException if the model component is any other
                    // implementation of the interface.
                    override fun createViewComponent(
                        modelComponent: com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent,
                        fragment: CollectionsFeedFragment,
                        rootView: View,
                        config: CollectionsFeedConfig,
                    ): com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedFragmentViewComponent =
                        CollectionsFeedFragmentViewComponent(
                            activity,
                            modelComponent as CollectionsFeedModelComponent,
                            fragment,
                            rootView,
                            config,
                        )
                }
        }

        /**
         * Built on first read. The view holder takes fragment.viewLifecycleOwner.lifecycleScope,
         * and viewLifecycleOwner throws while the fragment has no view. So the first read must
         * happen between the view's creation and its destruction; the holder's scope is then
         * cancelled when that view is destroyed.
         */
        override val viewScope: CollectionsFeedComponent by lazy {
            // The feed fragment provider calls activity.feedFragment() on each get, not once here.
            // A new error reporter is built for the holder, separate from the one in the model's
            // delete helper.
            val startRouter = activity.start.startRouter
            CollectionsFeedComponent(
                model = modelComponent.model,
                viewController = CollectionsFeedViewHolder(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    fragment = fragment,
                    feedFragmentProvider = Provider<FeedFragment> { activity.feedFragment() },
                    collectionsErrorReporter = CollectionErrorReporter(startRouter, PostMediaErrorReporter(startRouter)),
                    systemInsetsProvider = activity.systemInsetsProvider,
                    navbarConfigurationProvider = activity.bottomBarConfigurationProvider,
                    snackbarMarginController = activity.snackbarViewMarginController,
                    mviDrawEventsTracker = activity.mviLifecycleReporter,
                    config = config,
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
