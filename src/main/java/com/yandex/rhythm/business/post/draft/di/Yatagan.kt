package com.yandex.rhythm.business.post.draft.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.snackbar.SnackbarController
import com.yandex.rhythm.business.post.draft.SolbeDexFragment
import com.yandex.rhythm.business.post.draft.SolbeDexFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import feeddata.FeedFragmentData
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import solbedex.SolbeDexHolder
import solbedex.SolbeDexModel
import solbedex.SolbeDexView
import solbedex.SolbeDexViewState

/**
 * Implementations of the drafts screen's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class SolbeDexModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: SolbeDexFragmentConfig,
    ) : com.yandex.rhythm.business.post.draft.di.SolbeDexModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.draft.di.SolbeDexModelComponent.Factory =
                object : com.yandex.rhythm.business.post.draft.di.SolbeDexModelComponent.Factory {
                    override fun create(config: SolbeDexFragmentConfig) = SolbeDexModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        val eventData by lazy { activity.start.startConfig.createScreenEvent("drafts") }

        override val model: SolbeDexModel by lazy {
            SolbeDexModel(
                feedCacheHelper = activity.application.feedPostCache,
                // The drafts of the business are shown by the child feed fragment.
                defaultViewState = SolbeDexViewState(FeedFragmentData(FeedMode.DraftPosts(config.businessPublicId), eventData)),
                scope = scope,
                screenReporter = ScreenReporter(activity.start.startRouter, eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class SolbeDexFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: SolbeDexModelComponent,
        val fragment: SolbeDexFragment,
        val view: View,
    ) : com.yandex.rhythm.business.post.draft.di.SolbeDexFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.draft.di.SolbeDexFragmentViewComponent.Factory =
                object : com.yandex.rhythm.business.post.draft.di.SolbeDexFragmentViewComponent.Factory {
                    override fun create(
                        modelComponent: com.yandex.rhythm.business.post.draft.di.SolbeDexModelComponent,
                        fragment: SolbeDexFragment,
                        view: View,
                    ) = SolbeDexFragmentViewComponent(activity, modelComponent as SolbeDexModelComponent, fragment, view)
                }
        }

        private val holder: SolbeDexHolder by lazy {
            SolbeDexHolder(
                model = modelComponent.model,
                viewController = SolbeDexView(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    fragment = fragment,
                    feedFragmentProvider = Provider { activity.feedFragment() },
                    snackbarController = SnackbarController(activity.snackbarState, fragment),
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        override fun getFragmentComponent(): SolbeDexHolder = holder
    }
}
