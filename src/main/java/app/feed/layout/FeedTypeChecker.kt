/*
 * Decides whether a feed layout counts as wide: a grid does only from three columns up, compact
 * linear always does, plain linear never does.
 */
package app.feed.layout

import app.callback.CallbackAdapter
import com.yandex.rhythm.feed.impl.type.FeedType

class FeedTypeChecker(
    val feedTypeProvider: CallbackAdapter
) {
    companion object {
        val FeedType.isWideFeed: Boolean
            get() = when (this) {
                FeedType.Linear -> false
                is FeedType.Grid -> columnCount >= 3
                FeedType.CompactLinear -> true
            }
    }
}
