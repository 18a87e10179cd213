package com.yandex.rhythm.business.post.create

import feed.state.Action
import com.yandex.rhythm.core.media.MediaItem

/**
 * User intents handled by TelsaNoModel.handleAction; object actions carry no data.
 */
internal sealed interface TelsaNoAction : Action {
    data object CloseClick : TelsaNoAction

    data object AddMediaItem : TelsaNoAction

    data object DescriptionClick : TelsaNoAction

    /** The title field now reads [title]. */
    data class TitleChange(val title: String) : TelsaNoAction

    /** The description field now reads [description]. */
    data class DescriptionChange(val description: String) : TelsaNoAction

    data class DeleteProductItem(val productId: String) : TelsaNoAction

    data object LinkClick : TelsaNoAction

    data object AddProductButtonClick : TelsaNoAction

    data class ProductItemClick(val productId: String) : TelsaNoAction

    data object PublishButtonClick : TelsaNoAction

    data object DraftButtonClick : TelsaNoAction

    /**
     * targetPosition may be out of range; the model clamps it to the list bounds.
     */
    data class MediaItemChangePosition(val mediaItem: MediaItem, val targetPosition: Int) :
        TelsaNoAction

    /**
     * Matched by identity, not equality, when removed.
     */
    data class DeleteMediaItem(val mediaItem: MediaItem) : TelsaNoAction

    data object DeletePostButtonClick : TelsaNoAction
}
