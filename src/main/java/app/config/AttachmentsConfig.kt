package app.config

import com.yandex.attachments.base.FileInfo

/**
 * The media list the attachments screen shows, shared with the editor so its events can give a
 * file's index in that list. Null until the gallery has loaded.
 */
class AttachmentsConfig {
    @Volatile
    private var items: List<FileInfo>? = null

    fun getItems(): List<FileInfo>? = items

    fun setItems(items: List<FileInfo>?) {
        this.items = items
    }
}
