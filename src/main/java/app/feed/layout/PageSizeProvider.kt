/*
 * Asks the provider for the feed type on every read, so the page size follows the current layout:
 * 36 for any grid, and 12 for either linear layout.
 */
package app.feed.layout

import app.callback.CallbackAdapter
import com.yandex.rhythm.feed.impl.type.FeedType

class PageSizeProvider(
    val feedTypeProvider: CallbackAdapter
) {

    val pageSize: Int
        get() = when (feedTypeProvider.feedType()) {
            is FeedType.Grid -> 36
            FeedType.Linear -> 12
            FeedType.CompactLinear -> 12
        }
}
