/*
 * On any blur style change, recomputes paddings through the state manager and applies them; the
 * style value itself is ignored.
 */
package com.yandex.rhythm.feed.impl.rv

import blur.BlurStateProvider
import style.BlurStyle

internal class ManagerRefreshCallback(
    private val stateManager: FeedRecyclerViewStateManager
) : BlurStateProvider.BlurStateListener {

    override fun onStateChanged(blurStyle: BlurStyle) {
        stateManager.applyPaddings(stateManager.computePaddings())
    }

}
