/*
 * Filters activity results from the bus and adds the chosen file as local media. Failed results,
 * other request codes and data without file info are dropped silently. Files that are neither
 * image nor video, or that are already present, show an error message instead.
 */
package app.post3

import android.app.Activity
import app.core.ActivityResultBus
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.core.media.MediaItem
import filechooser.getFileInfo
import kotlinx.coroutines.flow.FlowCollector

internal class FileChooserResultCollector<T>(private val model: CreatePostModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as ActivityResultBus.Result

        val requestCode = result.requestCode
        val data = result.data

        if (result.resultCode != Activity.RESULT_OK) return
        // Request code used when the file chooser was started
        if (requestCode != 102) return
        val fileInfo = data?.let { getFileInfo(it) } ?: return

        if (!fileInfo.isVideo && !fileInfo.isImage) {
            model.showErrorMessage(2132017623)
            return
        }
        val mediaItem = MediaItem.Local(fileInfo)
        // Presence is checked by equality against the existing items.
        if (model.mediaItems.contains(mediaItem)) {
            model.showErrorMessage(2132017622)
            return
        }

        model.updateMediaItems { it + mediaItem }
    }
}
