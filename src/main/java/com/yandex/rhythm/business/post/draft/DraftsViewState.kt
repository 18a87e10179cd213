/*
 * Screen state that holds only the configuration for the nested feed.
 */
package com.yandex.rhythm.business.post.draft

import feeddata.FeedFragmentData
import feed.state.ViewState

data class DraftsViewState(
    val feedFragmentData: FeedFragmentData
) : ViewState
