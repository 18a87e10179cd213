package com.yandex.rhythm.feed.impl

import kotlinx.coroutines.CoroutineScope
import com.yandex.rhythm.metrica.api.EventData
import links.LinkNavigator
import app.navigation2.NavigationController

internal class FeedDependencies(
    val currentFeedMode: FeedMode,
    val navigator: NavigationController,
    val linkNavigator: LinkNavigator,
    val scope: CoroutineScope,
    val baseEventData: EventData,
) {
    companion object {
        /**
         * Unwraps nested previews to the real underlying mode, for example a preview of a preview
         * of a collection feed resolves to the collection feed.
         */
        fun resolveBaseMode(modelConfig: FeedMode): FeedMode = when (modelConfig) {
            is FeedMode.PreviewPost -> resolveBaseMode(modelConfig.targetFeedMode)
            else -> modelConfig
        }
    }
}
