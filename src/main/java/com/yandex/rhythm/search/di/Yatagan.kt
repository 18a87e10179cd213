/*
 * Builds the search screen in two layers for the DI library. SearchModelComponent is made per
 * SearchConfig and holds a main-thread scope plus a navigator, a screen event and a SearchModel,
 * each created lazily and then kept. SearchFragmentViewComponent is made per fragment view and
 * gets a SearchConfig of its own through its factory. It lazily joins that model, a SearchScreen
 * and NavigationProcessing into a SearchScreenComponent, which getViewController() returns.
 */
package com.yandex.rhythm.search.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.search.SearchModel
import app.search.SearchPagerAdapter
import app.search.SearchScreen
import app.search.SearchScreenComponent
import com.yandex.rhythm.metrica.EventDataImpl
import com.yandex.rhythm.search.SearchConfig
import com.yandex.rhythm.search.SearchFragment
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the search screen's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class SearchModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: SearchConfig,
    ) : com.yandex.rhythm.search.di.SearchModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.search.di.SearchModelComponent.Factory =
                object : com.yandex.rhythm.search.di.SearchModelComponent.Factory {
                    // Each call makes a new model component with the captured activity component
                    // and the given config.
                    override fun create(config: SearchConfig): com.yandex.rhythm.search.di.SearchModelComponent =
                        SearchModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Shared by the model and each view's NavigationProcessing, and built on first read by
         * either.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Also handed to the view's pager adapter, so the model, its ScreenReporter and the
         * adapter use the same screen event.
         */
        override val eventData: EventDataImpl by lazy { activity.start.startConfig.createScreenEvent("search") }

        /**
         * Reading the model builds eventData and navigator first if needed. The model gets the
         * model component's config, while the view uses the config passed to its own factory.
         */
        override val model: SearchModel by lazy {
            SearchModel(
                scope = scope,
                eventData = eventData,
                screenReporter = ScreenReporter(activity.start.startRouter, eventData),
                searchConfig = config,
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class SearchFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: SearchModelComponent,
        val fragment: SearchFragment,
        val view: View,
        val config: SearchConfig,
    ) : com.yandex.rhythm.search.di.SearchFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.search.di.SearchFragmentViewComponent.Factory =
                object : com.yandex.rhythm.search.di.SearchFragmentViewComponent.Factory {
                    // The component argument is cast to this file's SearchModelComponent, so
                    // another implementation throws ClassCastException.
                    override fun create(
                        component: com.yandex.rhythm.search.di.SearchModelComponent,
                        fragment: SearchFragment,
                        view: View,
                        config: SearchConfig,
                    ): com.yandex.rhythm.search.di.SearchFragmentViewComponent =
                        SearchFragmentViewComponent(activity, component as SearchModelComponent, fragment, view, config)
                }
        }

        /**
         * Without this rename, the property's getter would be named getViewController and clash on
         * the JVM with the override below.
         */
        @get:JvmName("viewControllerValue")
        private val viewController: SearchScreenComponent by lazy {
            // The pager adapter holds two Providers, so each get() calls activity.feedFragment()
            // or activity.businessSearchFragment() again. The screen receives the view's lifecycle
            // scope, so the fragment's view must exist when this is first read.
            SearchScreenComponent(
                model = modelComponent.model,
                viewController = SearchScreen(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    pagerAdapter = SearchPagerAdapter(
                        fragment = fragment,
                        feedFragmentProvider = Provider { activity.feedFragment() },
                        businessSearchFragmentProvider = Provider { activity.businessSearchFragment() },
                        eventData = modelComponent.eventData,
                        searchConfig = config,
                    ),
                    fragment = fragment,
                    config = config,
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        /**
         * Every call returns the same lazily built component.
         */
        override fun getViewController(): SearchScreenComponent = viewController
    }
}
