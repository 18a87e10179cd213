/*
 * Builds the preview feed's model and view components. The model component owns a coroutine scope
 * on Dispatchers.Default, a lazy navigator on that scope and a lazy PreviewFeedModel, all kept for
 * the component's lifetime. The view component receives an already created model component. Each
 * injector it builds pairs that model with a new PreviewFeedView tied to the fragment's view
 * lifecycle, and with navigation processing that links the activity's router to the model
 * component's navigator. The view component expects this file's PreviewFeedModelComponent, because
 * it casts to it to reach the navigator.
 */
package com.yandex.rhythm.feed.impl.preview.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment
import feed.preview.PreviewFeedComponent
import feed.preview.PreviewFeedModel
import feed.preview.PreviewFeedView
import feed.preview.PreviewFeedViewState
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the preview feed's model and view components, written as the DI library's
 * generated code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class PreviewFeedModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: PreviewFeedConfig,
    ) : com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent.Factory =
                object : com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent.Factory {
                    // The activity is captured when the builder is made, so each config produces a
                    // new model component with its own scope and navigator.
                    override fun create(config: PreviewFeedConfig) = PreviewFeedModelComponent(activity, config)
                }
        }

        /** Lives as long as the model; the view model cancels it when it is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * Created once on first use and bound to the model's scope, so navigation requests keep
         * their scope across fragment view recreation.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The child feed previews the configured feed from the chosen post: its cache page holds the
         * posts up to and including that one.
         */
        override val model: PreviewFeedModel by lazy {
            // The default state wraps a feed config in PreviewPost mode. postPosition is
            // zero-based, so the preload size counts the target itself: postPosition 4 gives
            // cachePreloadingSize 5, covering posts 0 to 4.
            PreviewFeedModel(
                defaultViewState = PreviewFeedViewState(
                    title = config.title,
                    subtitle = config.subtitle,
                    feedConfig = FeedFragmentConfig(
                        feedMode = FeedMode.PreviewPost(
                            targetFeedMode = config.feedMode,
                            cachePreloadingSize = config.postPosition + 1,
                            targetPostId = config.targetPostId,
                        ),
                        eventData = config.eventData,
                    ),
                ),
                scope = scope,
                navigator = navigator,
            )
        }
    }

    /**
     * Holds only references; nothing is built until getInjector is called.
     */
    class PreviewFeedFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent,
        val fragment: PreviewFeedFragment,
        val view: View,
    ) : com.yandex.rhythm.feed.impl.preview.di.PreviewFeedFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.impl.preview.di.PreviewFeedFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.impl.preview.di.PreviewFeedFragmentViewComponent.Factory {
                    override fun create(
                        feedFragmentModelComponent: com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent,
                        fragment: PreviewFeedFragment,
                        view: View,
                    ) = PreviewFeedFragmentViewComponent(activity, feedFragmentModelComponent, fragment, view)
                }
        }

        /**
         * A getter, so the cast runs on every access; it requires modelComponent to be this file's
         * PreviewFeedModelComponent and reads its lazily created navigator.
         */
        private val navigator: NavigatorImpl
            get() = (modelComponent as PreviewFeedModelComponent).navigator

        /**
         * A plain function, not lazy: every call creates a new PreviewFeedView and
         * NavigationProcessing but reuses the same model instance. The Provider postpones
         * activity.feedFragment() until the view asks for the child feed fragment.
         */
        override fun getInjector(): PreviewFeedComponent = PreviewFeedComponent(
            model = modelComponent.model,
            viewController = PreviewFeedView(
                scope = fragment.viewLifecycleOwner.lifecycleScope,
                rootView = view,
                fragment = fragment,
                feedFragmentProvider = Provider<FeedFragment> { activity.feedFragment() },
            ),
            navigationProcessing = NavigationProcessing(activity.router, navigator, navigator),
        )
    }
}
