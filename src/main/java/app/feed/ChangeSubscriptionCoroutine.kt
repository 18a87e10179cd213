/*
 * Flips a channel's subscription in the local database first and then sends the matching request
 * to the server. The local step runs as a transaction on the helper's dispatcher and returns a
 * nullable Boolean. That value picks unsubscribe or subscribe, and the request is launched on the
 * helper's own scope, so this function returns without waiting for the network. If the request
 * fails, it calls done, runs the same local task again and shows a toast. If it succeeds, it only
 * reports an analytics event.
 */
package app.feed

import app.feed.mapping.getCollectionId
import app.metrica.trackEventWithValue
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.post.PostMetadata
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun changeSubscriptionCoroutine(
    subscriptionsCacheHelper: SubscriptionsCacheHelper,
    channelId: String,
    postMetadata: PostMetadata?,
    baseEvents: EventData,
    done: (exeptionNetwork: NetworkException) -> Unit,
) {
    // The suspend call waits only for the database work on this dispatcher, not for the network
    // request launched below.
    withContext(subscriptionsCacheHelper.dispatcher) {
        val database = subscriptionsCacheHelper.databaseProvider.database
        // The task's result is cast to Boolean?, and a null result skips the whole network step,
        // so nothing is sent or reported.
        val isSubscribed = database.runInTransaction(
            LikeToggleTask<Boolean>(
                database,
                subscriptionsCacheHelper,
                channelId
            )
        ) as Boolean?
        if (isSubscribed != null) {
            val subscribedWasTo = isSubscribed
            // The job runs on the helper's scope rather than the caller's, so cancelling the
            // caller does not cancel the request.
            subscriptionsCacheHelper.scope.launch {
                // The source stays null when the observer has no last source, and null is passed
                // on to the API as is.
                val source =
                    subscriptionsCacheHelper.sourceObserver.lastSource?.let {
                        subscriptionsCacheHelper.userActionEventSourceMapper.mapEventSource(it)
                    }
                // A false result means the local state is now not subscribed, so the server is
                // told to unsubscribe.
                if (!subscribedWasTo) {
                    when (val result =
                        safeApiCall {
                            subscriptionsCacheHelper.subscriptionsApi.unsubscribe(
                                channelId,
                                postMetadata?.postId,
                                postMetadata?.position,
                                source,
                                postMetadata?.getCollectionId()
                            )
                        }) {
                        is NetworkResult.Success<*> ->
                            subscriptionsCacheHelper.reporter.reportEvent2(
                                baseEvents
                                    .withLabels("business")
                                    .withEvent("unsubscribed", null)
                            )

                        is NetworkResult.Failure -> {
                            // done runs before the local task is repeated and the toast is shown,
                            // and it gets only the failure's exception.
                            done(result.exception)
                            // The database is fetched from the provider again at failure time
                            // instead of reusing the reference taken before the launch.
                            val currentDatabase = subscriptionsCacheHelper.databaseProvider.database
                            currentDatabase.runInTransaction(
                                LikeToggleTask<Boolean>(
                                    currentDatabase,
                                    subscriptionsCacheHelper,
                                    channelId
                                )
                            )
                            subscriptionsCacheHelper.toastProvider
                                .showToast(R.string.subscription_network_error_unsubscribe)
                        }
                    }
                } else {
                    // A true result means the local state is now subscribed, so the server is told
                    // to subscribe.
                    when (val result =
                        safeApiCall {
                            subscriptionsCacheHelper.subscriptionsApi.subscribe(
                                channelId,
                                postMetadata?.postId,
                                postMetadata?.position,
                                source,
                                postMetadata?.getCollectionId()
                            )
                        }) {
                        is NetworkResult.Success<*> -> {
                            // Unlike the unsubscribe path, success here is tracked with an extra
                            // value of true.
                            subscriptionsCacheHelper.reporter.trackEventWithValue(
                                baseEvents
                                    .withLabels("business")
                                    .withEvent("subscribed", null),
                                true
                            )
                        }

                        is NetworkResult.Failure -> {
                            // As in the unsubscribe failure, done is called first, then the local
                            // task runs again, then the subscribe-specific toast appears.
                            done(result.exception)
                            val currentDatabase = subscriptionsCacheHelper.databaseProvider.database
                            currentDatabase.runInTransaction(
                                LikeToggleTask<Boolean>(
                                    currentDatabase,
                                    subscriptionsCacheHelper,
                                    channelId
                                )
                            )
                            subscriptionsCacheHelper.toastProvider
                                .showToast(R.string.subscription_network_error_subscribe)
                        }
                    }
                }
            }
        }
    }
}
