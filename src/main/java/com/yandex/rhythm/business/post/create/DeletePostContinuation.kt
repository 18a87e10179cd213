/*
 * Deletes the post being edited through postsDeleteHelper, after mapping its feed mode to a feed
 * source. On failure it logs the error when logging is enabled and shows a generic error.
 */
package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.toFeedSource
import logging.Logger

internal suspend fun CreatePostModel.deletePost(post: CreatePostFragmentConfig.EditPost) {
    postsDeleteHelper.deletePost(post.postId, post.feedMode.toFeedSource())
        .onFailure { t ->
            if (Logger.isEnabled()) {
                Logger.e("CreatePostModel", "Failed to delete the post", t)
            }
            showErrorMessage(R.string.general_error)
            // Resets isDeleting so the screen leaves the deleting state; on success this step is
            // skipped because the screen is dismissed instead.
            updateState { copy(isDeleting = false) }
        }
        .onSuccess {
            sendEvent(
                CreatePostScreenEvent.ShowResultMessage(Text.Res(R.string.general_delete_own_post_success, null))
            )
            dismiss()
        }
}
