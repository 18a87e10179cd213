/*
 * Immutable screen state: description text, media items shown, and whether blocking progress is
 * visible.
 */
package app.collection.post

import feed.state.ViewState
import media.PostMediaItem

internal data class AddingProductPostViewState(
    val description: String,
    val items: List<PostMediaItem>,
    val isBlockingProgressVisible: Boolean,
) : ViewState
