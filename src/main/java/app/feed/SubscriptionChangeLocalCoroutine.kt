package app.feed

suspend fun subscriptionChangeLocalCoroutine(
    observer: SubscriptionsCacheHelper,
    channelId: ChannelId,
) {
    // This suspends while subscribers are busy, so the caller waits on whoever collects it.
    observer.subscriptionsObserver.mutableObservable.emit(channelId)
}
