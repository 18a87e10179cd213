/*
 * Screen state made of an optional title and subtitle plus the embedded feed's config.
 */
package feed.preview

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import feed.state.ViewState

data class PreviewFeedViewState(
    val title: Text?,
    val subtitle: Text?,
    val feedConfig: FeedFragmentConfig,
) : ViewState
