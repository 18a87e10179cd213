package feedcore

import analytics.Analytics
import app.feed.mapping.getCollectionId
import app.navigation2.NavigationAction
import app.tracker.useractions.UserActionsSaver
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.post.PostMetadata

/**
 * Shares posts from a feed: records the share, then hands the system share sheet action to the
 * feed's navigation.
 */
class PostShareContext(
    private val analytics: Analytics,
    private val actionsSaver: UserActionsSaver,
) {
    /**
     * A post without a share link is not shared. [isOwn] tells whether the current account posted
     * it.
     */
    fun sendPostTap(
        post: PostMetadata,
        shareUrl: String?,
        eventData: EventData,
        isOwn: Boolean,
        navigate: (NavigationAction) -> Unit,
    ) {
        if (shareUrl == null) return
        analytics.reportEvent2(eventData.withEvent("shared") { put(isOwn, "is_own") })
        actionsSaver.saveAction(
            type = app.post2.UserAction.UserActionType.SHARE_POST,
            postId = post.postId,
            contentId = post.postId,
            djRequestId = post.djRequestId,
            businessId = post.businessId,
            collectionId = post.getCollectionId(),
        )
        navigate(NavigationAction.ShareAction(shareUrl))
    }
}
