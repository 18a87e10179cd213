package feed3

import app.feed.posts.FeedPostData
import com.yandex.rhythm.post.PostMetadata

/** A share tap on [post] (shown as [postMetadata]) in the feed of [feedModel]. */
class SharePostAction(
    val feedModel: FeedPresenter2,
    val postMetadata: PostMetadata,
    val post: FeedPostData,
)

fun SharePostAction.run() = with(feedModel) {
    postShareHelper.sendPostTap(
        postMetadata,
        post.shareUrl,
        baseEventData.withCategory("post"),
        feedConditionsResolver.isOwnPost(post)
    ) {
        // Navigation events from the share helper are forwarded to the feed.
        addCallback(it)
    }
}
