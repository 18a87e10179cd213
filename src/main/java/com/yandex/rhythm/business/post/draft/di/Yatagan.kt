/*
 * Builds the drafts screen's objects at two levels. A model component, made from the navigation
 * config, owns a coroutine scope on Dispatchers.Default, a navigator on that scope and a
 * DraftsModel whose default state points the feed at the business's draft posts. A view component
 * is made for each fragment view. It wraps that model, a DraftsView and navigation processing in a
 * DraftsHolder. Lazy properties build each object on first read and return the same one after
 * that, within one component instance.
 */
package com.yandex.rhythm.business.post.draft.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.snackbar.SnackbarController
import com.yandex.rhythm.business.post.draft.DraftsFragment
import com.yandex.rhythm.business.post.draft.DraftsFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import feeddata.FeedFragmentData
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.yandex.rhythm.business.post.draft.DraftsHolder
import com.yandex.rhythm.business.post.draft.DraftsModel
import com.yandex.rhythm.business.post.draft.DraftsView
import com.yandex.rhythm.business.post.draft.DraftsViewState

/**
 * Implementations of the drafts screen's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class DraftsModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: DraftsFragmentConfig,
    ) : com.yandex.rhythm.business.post.draft.di.DraftsModelComponent {

        /**
         * Binds the parent activity component once; every create call on the returned factory
         * makes a fresh component, so reuse of one model comes only from the view model keeping
         * its first component.
         */
        companion object {
            /**
             * Lets the builder be called on the class from Java as a static method.
             */
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.draft.di.DraftsModelComponent.Factory =
                object : com.yandex.rhythm.business.post.draft.di.DraftsModelComponent.Factory {
                    // No caching here: two calls with equal configs still give two components with
                    // separate scopes and models.
                    override fun create(config: DraftsFragmentConfig) = DraftsModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * One navigator per model component. The model uses it as its NavigationController, and
         * the view component passes it twice to NavigationProcessing, so both ends share this
         * instance.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Computed once and used by both the default view state and the screen reporter, so feed
         * events and screen reports carry the same screen event named "drafts".
         */
        val eventData by lazy { activity.start.startConfig.createScreenEvent("drafts") }

        /**
         * Built on first read, usually from DraftsViewModel.getComponent's caller, and then
         * returned unchanged for every later view component.
         */
        override val model: DraftsModel by lazy {
            DraftsModel(
                feedCacheHelper = activity.application.feedPostCache,
                // The drafts of the business are shown by the child feed fragment.
                defaultViewState = DraftsViewState(FeedFragmentData(FeedMode.DraftPosts(config.businessPublicId), eventData)),
                scope = scope,
                screenReporter = ScreenReporter(activity.start.startRouter, eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class DraftsFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: DraftsModelComponent,
        val fragment: DraftsFragment,
        val view: View,
    ) : com.yandex.rhythm.business.post.draft.di.DraftsFragmentViewComponent {

        /**
         * Same pattern as the model builder: the activity component is bound here, and the model
         * component, fragment and view come with each create call.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.draft.di.DraftsFragmentViewComponent.Factory =
                object : com.yandex.rhythm.business.post.draft.di.DraftsFragmentViewComponent.Factory {
                    // The cast to this file's concrete model component fails with
                    // ClassCastException if any other DraftsModelComponent implementation is
                    // passed.
                    override fun create(
                        modelComponent: com.yandex.rhythm.business.post.draft.di.DraftsModelComponent,
                        fragment: DraftsFragment,
                        view: View,
                    ) = DraftsFragmentViewComponent(activity, modelComponent as DraftsModelComponent, fragment, view)
                }
        }

        /**
         * The first read touches fragment.viewLifecycleOwner, which Android only allows while the
         * fragment has a view. DraftsFragment reads it in onViewCreated, which is inside that
         * window.
         */
        private val holder: DraftsHolder by lazy {
            // feedFragmentProvider defers activity.feedFragment() until getOrAddFragment actually
            // needs a new child fragment.
            DraftsHolder(
                model = modelComponent.model,
                viewController = DraftsView(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    fragment = fragment,
                    feedFragmentProvider = Provider { activity.feedFragment() },
                    snackbarController = SnackbarController(activity.snackbarState, fragment),
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        /**
         * Returns the same lazily built holder each time, so one view component never yields two
         * holders.
         */
        override fun getFragmentComponent(): DraftsHolder = holder
    }
}
