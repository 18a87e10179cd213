/*
 * Groups the mode, config, navigation, coroutine scope, repositories, cache helpers and reporting
 * objects that a feed needs into one holder of read-only properties, so they can be passed as a
 * unit.
 */
package com.yandex.rhythm.feed.impl

import kotlinx.coroutines.CoroutineScope
import com.yandex.rhythm.metrica.api.EventData
import app.links.LinkNavigator
import app.navigation2.NavigationController
import app.feed.FeedConfig
import app.feed.posts.FeedCacheHolder
import app.feed.posts.FeedSources
import app.feed.posts.PostsUpdates
import app.loader.impl.ReporterHolder
import app.feed.layout.PageSizeProvider
import business.profile.BusinessProfileCacheHelper
import flags.ViewFactory

class FeedDependencies(
    val currentFeedMode: FeedMode,
    val navigator: NavigationController,
    val linkNavigator: LinkNavigator,
    val scope: CoroutineScope,
    val baseEventData: EventData,
    val feedConfig: FeedConfig,
    val feedCacheHelper: FeedPostCache,
    val merger: ViewFactory,
    val postsUpdates: PostsUpdates,
    val businessProfileCacheHelper: BusinessProfileCacheHelper,
    val feedRemoteRepositoryFactory: FeedSources,
    val feedLocalRepositoryFactory: FeedCacheHolder,
    val reporter: ReporterHolder,
    val feedLoadingProperties: PageSizeProvider,
) {
    companion object {
        /**
         * Strips PreviewPost wrappers recursively, so PreviewPost(PreviewPost(MainFeed)) resolves
         * to MainFeed; any other mode is returned as is. This is the same unwrapping createConfig
         * does before it applies the preview overrides.
         */
        fun resolveBaseMode(modelConfig: FeedMode): FeedMode = when (modelConfig) {
            is FeedMode.PreviewPost -> resolveBaseMode(modelConfig.targetFeedMode)
            else -> modelConfig
        }
    }
}
