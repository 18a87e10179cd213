package mediapicker

import com.yandex.rhythm.core.media.MediaItem

/** The media picker's list of media items. */
abstract class MediaPickerAdapter {

    /** Hears which media item was picked, and at which position of the list. */
    fun interface Listener {
        fun onMediaItemSelected(mediaItem: MediaItem, position: Int)
    }
}
