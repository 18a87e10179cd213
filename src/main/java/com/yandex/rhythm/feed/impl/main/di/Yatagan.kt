package com.yandex.rhythm.feed.impl.main.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import com.yandex.rhythm.feed.impl.main.MainFeedFragment
import feed.search.MainFeedModel
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mainfeed.MainFeedView
import mainfeed.MainFeedViewScope

/**
 * Implementations of the main feed's model and view components, written as the DI library's
 * generated code: children of the main activity's component. The main screen hosts the main feed
 * as a child feed screen, like the preview feed does.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class MainFeedModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: MainFeedConfig,
    ) : com.yandex.rhythm.feed.impl.main.di.MainFeedModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.impl.main.di.MainFeedModelComponent.Factory =
                object : com.yandex.rhythm.feed.impl.main.di.MainFeedModelComponent.Factory {
                    override fun createModelComponent(mainFeedConfig: MainFeedConfig) =
                        MainFeedModelComponent(activity, mainFeedConfig)
                }
        }

        /** Lives as long as the model; the view model cancels it when it is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The launch's first post and push come from the config; the feed resumes after the first
         * post that was not seen last time (stored when the feed closed).
         */
        override val model: MainFeedModel by lazy {
            MainFeedModel(
                config = config,
                eventData = activity.start.startConfig.createScreenEvent("main_feed"),
                scope = scope,
                navigator = navigator,
            ).apply {
                showFeed(activity.start.appPrefs.prefs.getString("first_invisible_cached_post_id", null))
            }
        }
    }

    class MainFeedFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: MainFeedFragment,
        val modelComponent: MainFeedModelComponent,
        val rootView: View,
    ) : com.yandex.rhythm.feed.impl.main.di.MainFeedFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.impl.main.di.MainFeedFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.impl.main.di.MainFeedFragmentViewComponent.Factory {
                    override fun createViewComponent(
                        fragment: MainFeedFragment,
                        modelComponent: com.yandex.rhythm.feed.impl.main.di.MainFeedModelComponent,
                        rootView: View,
                    ) = MainFeedFragmentViewComponent(activity, fragment, modelComponent as MainFeedModelComponent, rootView)
                }
        }

        override val viewScope: MainFeedViewScope by lazy {
            MainFeedViewScope(
                model = modelComponent.model,
                viewController = MainFeedView(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = rootView,
                    fragment = fragment,
                    feedFragmentProvider = Provider<FeedFragment> { activity.feedFragment() },
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
