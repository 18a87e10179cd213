/*
 * Suspends while collecting bottom-view heights, recomputing and applying paddings on each
 * emission.
 */
package com.yandex.rhythm.feed.impl.rv

internal suspend fun FeedRecyclerViewStateManager.updatePaddingsOnEvents() {
    bottomBarConfigurationProvider
        .observeForBottomViewHeight()
        .collect { applyPaddings(computePaddings()) }
}
