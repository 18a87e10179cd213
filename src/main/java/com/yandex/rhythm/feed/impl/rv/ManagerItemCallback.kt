/*
 * Pushes each new set of blur insets into the state manager as the content paddings, used as given
 * without recomputing them.
 */
package com.yandex.rhythm.feed.impl.rv

import ui.blur.BlurInsetsProvider
import ui.blur.BlurInsetsProvider.BlurInsets

internal class ManagerItemCallback(
    private val stateManager: FeedRecyclerViewStateManager
) : BlurInsetsProvider.BlurInsetsListener {

    override fun onInsetsChanged(insets: BlurInsets) {
        stateManager.applyPaddings(contentInsets = insets)
    }

}
