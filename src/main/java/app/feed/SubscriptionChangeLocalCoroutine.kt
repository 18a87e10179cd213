/*
 * Publishes the channel id through the observer's state emit, suspending in the caller's
 * coroutine.
 */
package app.feed

suspend fun subscriptionChangeLocalCoroutine(
    observer: SubscriptionsCacheHelper,
    channelId: String,
) {
    observer.subscriptionsObserver.state.emit(channelId)
}
