/*
 * Starts deleting the post being edited, and does nothing when there is none.
 */
package app.post3

import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.business.post.create.deletePost as deletePostById
import kotlinx.coroutines.launch

internal fun CreatePostModel.onDeletePostClick() {
    editPost?.let { editPost ->
        updateState { copy(isDeleting = true) }
        scope.launch { deletePostById(editPost) }
    }
}
