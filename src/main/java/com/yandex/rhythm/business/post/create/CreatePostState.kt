package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import feed.state.ViewState

/**
 * State of the post creating/editing screen: what the post will be saved with, the field errors
 * shown after a failed check, and whether a save is running.
 */
internal data class CreatePostState(
    val title: String = "",
    val description: String = "",
    val linkUrl: String? = null,
    val medias: List<MediaItem> = emptyList(),
    val products: List<PostProduct> = emptyList(),
    val isDescriptionEditing: Boolean = false,
    val titleError: Text.Res? = null,
    val descriptionError: Text.Res? = null,
    val error: Text? = null,
    val isDraftSaving: Boolean = false,
    val isPublishing: Boolean = false,
    val isDeleting: Boolean = false,
    val optionName: String? = null,
) : ViewState {

    /**
     * Marks the save in progress on the button that started it: the draft button or publish.
     */
    fun saving(isDraft: Boolean): CreatePostState =
        copy(isDraftSaving = isDraft, isPublishing = !isDraft)

    fun finishSaving(): CreatePostState = copy(isDraftSaving = false, isPublishing = false)

    /**
     * The secondary button of the screen, in the order its click listener relies on.
     */
    enum class PostType {
        DRAFT,
        DELETE,
    }
}
