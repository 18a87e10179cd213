/*
 * Emits the ids on the events flow in the caller's coroutine, not on the channels' scope.
 */
package app.feed

suspend fun postsLoadedCoroutine(
    feedEventChannels: FeedEventChannels,
    ids: List<String>,
) {
    feedEventChannels.events.emit(ids)
}
