/*
 * Builds the collections tab's objects at two levels, under the main activity component. The model
 * component, made from the config, owns a scope on Dispatchers.Main.immediate, a navigator and an
 * error reporter. It also owns a CollectionsModel wired to a loader and a delete helper that both
 * run on Dispatchers.IO against the same collections API and cache helper. A view component is
 * made for each fragment view and receives the saved view state. It builds a single view-actions
 * object, a listener hub and an adapter. These are shared among the item delegates, the grid span
 * lookup, the recycler holder and CollectionsView, so all of them see the same instances. Every
 * lazy property is built once per component on first read. The error reporter is the one object
 * that crosses from the model level into the view level.
 */
package com.yandex.rhythm.collections.di

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.screen.ScreenReporter
import app.collection3.CollectionErrorReporter
import app.collections.CollectionDialogNavigator
import app.collections.CollectionMenuFactory
import app.collections.CollectionsAction
import app.collections.CollectionsFragmentDependencies
import app.collections.CollectionsModel
import app.collections.CollectionsRecyclerHolder
import app.collections.CollectionsView
import app.collections.CollectionsViewState
import app.core.ExternalOptional
import app.core.ListenerHub
import app.core.ScreenPaddingsHelper
import app.feed.DefaultViewPool
import app.image2.CoilSizeResolverFactory
import app.links.LinkNavigator
import app.list.ContentDiffCallback
import app.list.FullSpanSizeLookup
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.RecyclerViewAdapterWithDelegates
import collection.model.CollectionsListItem
import collections.data.CollectionsDeleteHelper
import collections.data.CollectionsLoader
import com.yandex.rhythm.collections.CollectionsFragment
import com.yandex.rhythm.collections.CollectionsFragmentConfig
import features.PublicCollectionsFlag
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import post.media.PostMediaErrorReporter
import rc.EmptyItemDelegate
import rc.ErrorItemDelegate
import rc.ItemViewDelegate
import rc.ShimmerItemDelegate
import ui.ImagesLoader
import viewbinding.RecyclerProgressBinding

/**
 * Implementations of the collections tab's components, written as the DI library's generated
 * code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class CollectionsModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: CollectionsFragmentConfig,
    ) : com.yandex.rhythm.collections.di.CollectionsModelComponent {

        /**
         * The activity component is bound once; each create call returns a new model component,
         * with its own scope, navigator and model.
         */
        companion object {
            /**
             * Static on the class for Java callers.
             */
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.collections.di.CollectionsModelComponent.Factory =
                object : com.yandex.rhythm.collections.di.CollectionsModelComponent.Factory {
                    // No caching here: reuse across fragment views depends on the caller keeping
                    // the first component.
                    override fun create(
                        config: CollectionsFragmentConfig,
                    ): com.yandex.rhythm.collections.di.CollectionsModelComponent =
                        CollectionsModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Shared by the model, by CollectionDialogNavigator, by the LinkNavigator wrapped inside
         * it, and by NavigationProcessing in the view component.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * One instance per model component. The loader and delete helper use it, and so does the
         * view component's ItemViewDelegate, so errors from both levels go through the same
         * reporter.
         */
        val errorReporter: CollectionErrorReporter by lazy {
            // Both the collection reporter and the nested media reporter are built over the same
            // start router.
            CollectionErrorReporter(activity.start.startRouter, PostMediaErrorReporter(activity.start.startRouter))
        }

        /**
         * Built on first read and then kept, so recreated fragment views drive the same model and
         * its loaded state.
         */
        override val model: CollectionsModel by lazy {
            // Local shortcut to the application component used by most arguments below.
            val application = activity.application
            // A single flag object serves both as the model's public-collections flag and as the
            // input to the menu factory, so both read the same feature provider.
            val publicCollectionsFlag = PublicCollectionsFlag(activity.start.featuresProvider)
            // The same event bus is given to the delete helper and as the model's change observer.
            // Likewise collectionsUpdates goes to both the loader and the load observer.
            // config.eventData feeds the dialog navigator, the model and the screen reporter
            // alike.
            CollectionsModel(
                loader = CollectionsLoader(
                    Dispatchers.IO,
                    application.collectionsApi,
                    application.collectionsCacheHelper,
                    activity.start.appPrefs,
                    application.imageLoader,
                    errorReporter,
                    application.collectionReactionStateHelper,
                    application.collectionsUpdates,
                ),
                collectionsDeleteHelper = CollectionsDeleteHelper(
                    application.collectionsApi,
                    application.collectionsCacheHelper,
                    application.collectionsEventBus,
                    Dispatchers.IO,
                    errorReporter,
                ),
                toastProvider = application.toastProvider,
                collectionsChangeObserver = application.collectionsEventBus,
                collectionsLoadObserver = application.collectionsUpdates,
                collectionDialogNavigator = CollectionDialogNavigator(
                    navigator,
                    LinkNavigator(navigator),
                    scope,
                    config.eventData,
                ),
                accountManager = application.imageLoader,
                publicCollectionsAvailableFeatureFlag = publicCollectionsFlag,
                collectionsMenuOptionsProvider = CollectionMenuFactory(publicCollectionsFlag),
                eventData = config.eventData,
                defaultViewState = CollectionsViewState(),
                scope = scope,
                screenReporter = ScreenReporter(activity.start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class CollectionsFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: CollectionsModelComponent,
        val fragment: CollectionsFragment,
        val view: View,
        val savedViewState: ExternalOptional<Bundle?>,
    ) : com.yandex.rhythm.collections.di.CollectionsFragmentViewComponent {

        /**
         * Binds the activity component; the model component, fragment, view and saved state arrive
         * with each create call.
         */
        companion object {
            /**
             * Static on the class for Java callers.
             */
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.collections.di.CollectionsFragmentViewComponent.Factory =
                object : com.yandex.rhythm.collections.di.CollectionsFragmentViewComponent.Factory {
                    // The model component is cast to this file's concrete class, which fails with
                    // ClassCastException for another implementation. savedViewState is passed
                    // through unchanged to CollectionsView.
                    override fun create(
                        modelComponent: com.yandex.rhythm.collections.di.CollectionsModelComponent,
                        fragment: CollectionsFragment,
                        fragmentView: View,
                        savedViewState: ExternalOptional<Bundle?>,
                    ): com.yandex.rhythm.collections.di.CollectionsFragmentViewComponent =
                        CollectionsFragmentViewComponent(
                            activity,
                            modelComponent as CollectionsModelComponent,
                            fragment,
                            fragmentView,
                            savedViewState,
                        )
                }
        }

        /**
         * A getter rather than a stored value: each read fetches the current view lifecycle's
         * scope. Android throws if it is read while the fragment has no view.
         */
        private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

        /**
         * Built once on the view scope and handed to the item, empty and error delegates and to
         * CollectionsView, so all of them dispatch through this one object.
         */
        private val viewActions: BaseMviViewActions<CollectionsAction> by lazy { BaseMviViewActions(viewScope) }

        /**
         * One hub shared by CollectionsView and CollectionsFragmentDependencies, so callbacks
         * registered by either are on the same instance.
         */
        private val fragmentViewCallbackDispatcher: ListenerHub by lazy { ListenerHub() }

        /**
         * One adapter per view component. The span size lookup, the recycler holder and
         * CollectionsView all refer to this same instance.
         */
        private val adapter: AsyncDiffUtilAdapter<CollectionsListItem> by lazy {
            // Delegates cover normal, empty, error and shimmer items, and the list starts empty.
            // The adapter gets the view scope and a callback that builds a ContentDiffCallback for
            // each old and new item list pair.
            AsyncDiffUtilAdapter(
                RecyclerViewAdapterWithDelegates<CollectionsListItem>(
                    listOf(
                        ItemViewDelegate(
                            viewActions,
                            ImagesLoader(activity.application.analytics, Dispatchers.IO),
                            CoilSizeResolverFactory(),
                            modelComponent.errorReporter,
                            viewScope,
                            activity.mviLifecycleReporter,
                        ),
                        EmptyItemDelegate(viewActions, activity.mviLifecycleReporter),
                        ErrorItemDelegate(viewActions, activity.mviLifecycleReporter),
                        ShimmerItemDelegate(),
                    ),
                    emptyList(),
                ),
                viewScope,
                diffUtilCallback = { oldItems, newItems -> ContentDiffCallback(oldItems, newItems) },
            )
        }

        /**
         * Built on first read, which reaches viewScope and so needs the fragment to have a view at
         * that moment.
         */
        override val presenter: CollectionsFragmentDependencies by lazy {
            // The grid has 2 spans. The recycler view passed to the holder is found by binding the
            // fragment view with RecyclerProgressBinding.
            CollectionsFragmentDependencies(
                model = modelComponent.model,
                viewController = CollectionsView(
                    scope = viewScope,
                    rootView = view,
                    viewActions = viewActions,
                    savedInstanceState = savedViewState,
                    adapter = adapter,
                    layoutManager = GridLayoutManager(view.context, 2).apply {
                        // The Provider reads the lazy adapter only when the lookup asks for it,
                        // and it resolves to the same adapter instance used elsewhere in this
                        // component.
                        spanSizeLookup = FullSpanSizeLookup(Provider { adapter })
                    },
                    poolProvider = DefaultViewPool(),
                    fragmentViewCallbackDispatcher = fragmentViewCallbackDispatcher,
                    viewHolderProvider = CollectionsRecyclerHolder(adapter, RecyclerProgressBinding.bind(view).recyclerView),
                    fragment = fragment,
                    screenPaddingsHelper = ScreenPaddingsHelper(activity.bottomBarConfigurationProvider, fragment),
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
                fragmentViewCallbackDispatcher = fragmentViewCallbackDispatcher,
            )
        }
    }
}
