package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.core.media.MediaItem

/** What happens on the create-post screen. */
sealed interface CreatePostEvent {

    /** A media item of the picker was clicked, at [position] in its list. */
    data class MediaItemClicked(val mediaItem: MediaItem, val position: Int) : CreatePostEvent
}
