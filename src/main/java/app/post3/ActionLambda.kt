/*
 * Holds two function values for the post editor. One adds a picked local media item to the
 * selection, and the first item in the selection sets the post's aspect ratio. The other forwards
 * a collection reaction network error to the helper's error reporter.
 */
package app.post3

import app.feed.FeedStatus
import collections.data.CollectionReactionStateHelper
import com.yandex.attachments.base.FileInfo
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.network.api.error.NetworkException

internal object ActionLambda {

    val bindingSelectMediaItem = fun (
        model: CreatePostModel,
        media: FileInfo,
        item: MediaItem.Local,
        selectedItems: MutableList<MediaItem>
    ) {
        if (selectedItems.isEmpty()) {
            // The ratio is width divided by height, so 1080x1920 gives 0.5625. Float division does
            // not throw on a zero height.
            model.aspectRatio = media.width.toFloat() / media.height.toFloat()
        }
        selectedItems.add(item)
    }

    val handleReactionErrors = fun (
        usageHelper: CollectionReactionStateHelper,
        error: NetworkException,
        collectionId: String,
        status: FeedStatus
    ) {
        usageHelper.errorReporter.reportCollectionReactionError(collectionId, status, error)
    }
}
