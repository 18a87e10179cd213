/*
 * Collects the create-post screen's user actions under one sealed type, so a `when` over them can
 * cover every case. Object actions are plain clicks; data classes carry what handling needs, such
 * as a product id, new field text, or a media item with its target position.
 */
package com.yandex.rhythm.business.post.create

import feed.state.Action
import com.yandex.rhythm.core.media.MediaItem

/**
 * User intents handled by CreatePostModel.handleAction; object actions carry no data.
 */
internal sealed interface CreatePostAction : Action {
    data object CloseClick : CreatePostAction

    data object AddMediaItem : CreatePostAction

    data object DescriptionClick : CreatePostAction

    /** The title field now reads [title]. */
    data class TitleChange(val title: String) : CreatePostAction

    /** The description field now reads [description]. */
    data class DescriptionChange(val description: String) : CreatePostAction

    data class DeleteProductItem(val productId: String) : CreatePostAction

    data object LinkClick : CreatePostAction

    data object AddProductButtonClick : CreatePostAction

    data class ProductItemClick(val productId: String) : CreatePostAction

    data object PublishButtonClick : CreatePostAction

    data object DraftButtonClick : CreatePostAction

    /**
     * Names the moved item itself, not its old index, together with where it should end up.
     */
    data class MediaItemChangePosition(val mediaItem: MediaItem, val targetPosition: Int) :
        CreatePostAction

    /**
     * The item to remove is matched by its value.
     */
    data class DeleteMediaItem(val mediaItem: MediaItem) : CreatePostAction

    data object DeletePostButtonClick : CreatePostAction
}
