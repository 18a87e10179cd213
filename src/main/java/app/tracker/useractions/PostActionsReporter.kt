/*
 * Turns post-level UI events into UserActionsSaver.saveAction calls. Each call sends the post id
 * as both postId and contentId, plus the post's djRequestId, businessId and collection id from
 * getCollectionId. Methods differ only in the action type and the extra fields they add: clickout
 * target and URL, a label, a muted flag or a position. Every call returns at once, because the
 * saver inserts in its own background coroutine.
 */
package app.tracker.useractions

import app.feed.mapping.getCollectionId
import com.yandex.rhythm.network.model.feed.ClickoutTarget
import com.yandex.rhythm.post.PostMetadata

class PostActionsReporter(
    val actionsSaver: UserActionsSaver,
) {

    /**
     * The target is serialized with toJsonValue and stored as clickoutTarget. details go through
     * the saver's details parameter and become objectId, because no label is passed.
     */
    fun reportClickout(post: PostMetadata, target: ClickoutTarget, url: String, details: String?) {
        val postId = post.postId
        val collectionId = post.getCollectionId()
        actionsSaver.saveAction(
            type = app.post2.UserAction.UserActionType.CLICKOUT_CLICK,
            postId = postId,
            contentId = postId,
            djRequestId = post.djRequestId,
            targetJson = target.toJsonValue(),
            url = url,
            businessId = post.businessId,
            collectionId = collectionId,
            details = details
        )
    }

    /**
     * trackAddingToCollection records this same type through reportVideoAction, so the two records
     * differ only in their label.
     */
    fun reportFavouriteClick(post: PostMetadata, details: String?) {
        val postId = post.postId
        val collectionId = post.getCollectionId()
        actionsSaver.saveAction(
            type = app.post2.UserAction.UserActionType.POST_SAVE_FAVOURITE_CLICK,
            postId = postId,
            contentId = postId,
            djRequestId = post.djRequestId,
            label = details,
            businessId = post.businessId,
            collectionId = collectionId
        )
    }

    /**
     * muted is passed as flag, which the saver stores in the action's notByUser field; details end
     * up as objectId.
     */
    fun reportVideoFinished(post: PostMetadata, details: String?, muted: Boolean) {
        val collectionId = post.getCollectionId()
        val postId = post.postId
        actionsSaver.saveAction(
            type = app.post2.UserAction.UserActionType.VIDEO_FINISHED,
            postId = postId,
            contentId = postId,
            djRequestId = post.djRequestId,
            label = details,
            flag = muted,
            businessId = post.businessId,
            collectionId = collectionId
        )
    }

    /**
     * Same fields as reportVideoFinished, differing only in the VIDEO_STARTED type.
     */
    fun reportVideoStarted(post: PostMetadata, details: String?, muted: Boolean) {
        val collectionId = post.getCollectionId()
        val postId = post.postId
        actionsSaver.saveAction(
            type = app.post2.UserAction.UserActionType.VIDEO_STARTED,
            postId = postId,
            contentId = postId,
            djRequestId = post.djRequestId,
            label = details,
            flag = muted,
            businessId = post.businessId,
            collectionId = collectionId
        )
    }

    /**
     * An action of the given type (a video paused, resumed, muted...); details go to the label.
     */
    fun reportVideoAction(post: PostMetadata, details: String?, type: app.post2.UserAction.UserActionType) {
        // Unlike the start and finish reports, no muted flag is sent here, so notByUser stays
        // null.
        val postId = post.postId
        actionsSaver.saveAction(
            type = type,
            postId = postId,
            contentId = postId,
            djRequestId = post.djRequestId,
            label = details,
            businessId = post.businessId,
            collectionId = post.getCollectionId()
        )
    }

    /**
     * The post's description was expanded.
     */
    fun trackTextUnroll(post: PostMetadata) {
        // Carries no label, flag or position, so only the post identifiers and the type are
        // stored.
        val postId = post.postId
        actionsSaver.saveAction(
            type = app.post2.UserAction.UserActionType.TEXT_UNROLL,
            postId = postId,
            contentId = postId,
            djRequestId = post.djRequestId,
            businessId = post.businessId,
            collectionId = post.getCollectionId()
        )
    }

    /**
     * A user action on a post, with the position it happened at (the slider page, for a swipe).
     */
    fun trackPostEvent(type: app.post2.UserAction.UserActionType, post: PostMetadata, position: Int) {
        // position becomes the stored postNumber; no label is passed, so objectId stays null.
        val postId = post.postId
        actionsSaver.saveAction(
            type = type,
            postId = postId,
            contentId = postId,
            djRequestId = post.djRequestId,
            position = position,
            businessId = post.businessId,
            collectionId = post.getCollectionId()
        )
    }

    /**
     * The post is being added to a collection: the collection's id (null for the default one) or
     * a new collection's name goes to the label.
     */
    fun trackAddingToCollection(post: PostMetadata, collection: String?) =
        reportVideoAction(post, collection, app.post2.UserAction.UserActionType.POST_SAVE_FAVOURITE_CLICK)
}
