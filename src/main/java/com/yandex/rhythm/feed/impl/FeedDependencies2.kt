/*
 * Groups ten feed collaborators, from the feed scope and config to caches, post sources, the
 * updates stream, the reporter and the page-size provider, into one class of read-only properties
 * that holds no logic and only exposes each constructor argument.
 */
package com.yandex.rhythm.feed.impl

import app.feed.FeedConfig
import app.feed.posts.FeedCacheHolder
import app.feed.posts.FeedSources
import app.feed.posts.PostsUpdates
import app.loader.impl.ReporterHolder
import app.feed.layout.PageSizeProvider
import business.profile.BusinessProfileCacheHelper
import flags.ViewFactory
import scope.FeedScope

class FeedDependencies(
    val scope: FeedScope,
    val feedConfig: FeedConfig,
    val feedCacheHelper: FeedPostCache,
    val merger: ViewFactory,
    val postsUpdates: PostsUpdates,
    val businessProfileCacheHelper: BusinessProfileCacheHelper,
    val feedRemoteRepositoryFactory: FeedSources,
    val feedLocalRepositoryFactory: FeedCacheHolder,
    val reporter: ReporterHolder,
    val feedLoadingProperties: PageSizeProvider,
)
