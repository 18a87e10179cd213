/*
 * Feed type, optional target post and optional start paddings.
 */
package feed3

import android.graphics.Rect
import com.yandex.rhythm.feed.impl.type.FeedType

data class FeedRecyclerViewState(
    val feedType: FeedType,
    val targetPostId: String?,
    val startPaddings: Rect?
)
