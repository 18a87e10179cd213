/*
 * Hosts a ComposeView as a list row, swapping its content between a footer that follows a
 * visibility flow and empty content when the row is recycled.
 */
package app.feed.footer

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.StateFlow

internal class ComposeViewHolder(
    val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        isVisibleStateFlow: StateFlow<Boolean>,
        onOpenMainFeedClick: () -> Unit,
        onOpenSearchClick: () -> Unit
    ) {
        composeView.setContent {
            // Each new flow value recomposes this block, so the footer appears or vanishes without
            // a rebind.
            val isVisible by isVisibleStateFlow.collectAsState()
            if (isVisible) {
                FeedFooter(
                    onOpenMainFeedClick = onOpenMainFeedClick,
                    onOpenSearchClick = onOpenSearchClick
                )
            }
        }
    }

    fun unbind() {
        // Empty content clears the old footer and drops its flow subscription before the holder is
        // reused.
        composeView.setContent {}
    }
}
