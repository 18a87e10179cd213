/*
 * Groups the view component factories for the linear, grid and compact linear feed layouts into
 * one value.
 */
package app.feed

import com.yandex.rhythm.feed.di.grid.GridFeedFragmentViewComponent
import com.yandex.rhythm.feed.di.linear.LinearFeedFragmentViewComponent
import com.yandex.rhythm.feed.di.linear.compact.CompactLinearFeedFragmentViewComponent

class FeedViewComponentFactories(
        val linearFeedViewComponentFactory: LinearFeedFragmentViewComponent.Factory,
        val gridFeedViewComponentFactory: GridFeedFragmentViewComponent.Factory,
        val compactLinearFeedViewComponentFactory: CompactLinearFeedFragmentViewComponent.Factory,
)
