/*
 * The user actions the adding-product-post model handles: moving or deleting a media item, and
 * clicks on the close and save buttons.
 */
package app.collection.post

import com.yandex.rhythm.core.media.MediaItem
import feed.state.Action

sealed interface AddingProductPostAction : Action {

    data class MediaItemChangePosition(
        val mediaItem: MediaItem,
        val targetPosition: Int,
    ) : AddingProductPostAction

    data class DeleteMediaItem(
        val mediaItem: MediaItem,
    ) : AddingProductPostAction

    data object CloseButtonClick : AddingProductPostAction

    data object SaveButtonClick : AddingProductPostAction
}
