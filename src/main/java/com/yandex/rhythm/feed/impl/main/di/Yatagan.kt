package com.yandex.rhythm.feed.impl.main.di

import com.yandex.rhythm.feed.di.FeedModelBindings
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import feed3.FeedPresenter2

/**
 * Implementation of the main feed's model component, written as the DI library's generated code:
 * a child of the main activity's component, one per main feed view model. (Its view component is
 * not written yet: the feed's view controller takes a FeedFragment, the main feed screen is not
 * one.)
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

        /**
         * The launch's first post and push come from the config; the feed resumes after the first
         * post that was not seen last time (stored when the feed closed).
         */
        val bindings: FeedModelBindings by lazy {
            val cachedFirstPostId = activity.start.appPrefs.prefs.getString("first_invisible_cached_post_id", null)
            FeedModelBindings(
                activity,
                FeedMode.MainFeed(config.firstPostId, config.pushPayload, config.pushId, cachedFirstPostId),
                activity.start.startConfig.createScreenEvent("main_feed"),
            )
        }

        override val model: FeedPresenter2 get() = bindings.model
    }
}
