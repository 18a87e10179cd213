/*
 * Bundles the feed image preloading cache with the feed type checker.
 */
package app.feed

import app.feed.layout.FeedTypeChecker

class FeedPreloadDeps(
        val feedImagesPreloader: ImageLoadingCache,
        val feedImageProperties: FeedTypeChecker
)
