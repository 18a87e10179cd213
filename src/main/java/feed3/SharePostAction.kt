package feed3

fun SharePostAction.run() = with(feedModel) {
    postShareHelper.sendPostTap(
        postMetadata,
        post.shareUrl,
        baseEventData.withPath("post"),
        feedConditionsResolver.isOwn(post)
    ) {
        // Navigation events from the share helper are forwarded to the feed.
        sendNavigationEvent(it)
    }
}
