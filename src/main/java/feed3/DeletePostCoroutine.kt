/*
 * Deletes one post under the current feed filter and shows a success or failure toast, then
 * updates the presenter state in both cases.
 */
package feed3

import logging.Logger
import app.state.DeletedPostState
import com.yandex.rhythm.R

class DeletePostCoroutine(
    private val model: FeedPresenter2,
    private val postId: String,
) {
    suspend fun run() {
        val deleteHelper = model.postsDeleteHelper
        val feedFilter = model.filterProvider.filter
        val result = deleteHelper.deletePost(postId, feedFilter)

        // The failure is logged only when logging is enabled, but the failure toast is shown
        // either way.
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            if (Logger.isEnabled()) {
                Logger.e("FeedModel", "Failed to delete the post", throwable)
            }
            model.toastProvider.showToast(R.string.posts_feed_post_delete_failed)
        } else {
            model.toastProvider.showToast(R.string.posts_feed_post_deleted)
        }
        model.updateState(DeletedPostState(3))
    }
}
