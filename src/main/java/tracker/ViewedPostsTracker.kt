package tracker

import app.feed.mapping.getCollectionId
import app.post2.UserAction
import app.tracker.useractions.UserActionsSaver
import com.yandex.rhythm.post.PostMetadata

/**
 * Records which post of a feed is being viewed: when the viewed post changes, the previous one's
 * view is finished and the new one's started. Null means no post is in view.
 */
class ViewedPostsTracker(
    private val actionsSaver: UserActionsSaver,
) {
    private var viewedPost: PostMetadata? = null

    @Synchronized
    fun onPostViewed(post: PostMetadata?) {
        val previous = viewedPost
        if (previous?.postId == post?.postId) return
        viewedPost = post
        previous?.let { save(UserAction.UserActionType.FINISH_POST, it) }
        post?.let { save(UserAction.UserActionType.VIEW_STARTED, it) }
    }

    private fun save(type: UserAction.UserActionType, post: PostMetadata) {
        actionsSaver.saveAction(
            type = type,
            postId = post.postId,
            contentId = post.postId,
            djRequestId = post.djRequestId,
            position = post.position,
            businessId = post.businessId,
            collectionId = post.getCollectionId(),
        )
    }
}
