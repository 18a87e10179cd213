/*
 * Gathers what a subscription change needs (database, subscriptions API, toasts, profile cache,
 * metrics, preferences, login) and runs changes behind a login check. handleAction passes its
 * arguments unchanged to changeSubscriptionCoroutine inside loginActionHelper.doWithLogin, while
 * CachedChannelStateQuery reads the profile cache through profilesCacheHelper to flip a cached
 * subscription.
 */
package app.feed

import account.LoginActionHelper
import app.collections.dao.DatabaseProvider
import app.metrica.MetricaReporter
import app.network.api.SubscriptionsApi
import app.prefs.AppPrefs
import app.tracker.useractions.UserActionsSourceObserver
import app.tracker.useractions.UserActionEventSourceMapper
import business.profile.BusinessProfileCacheHelper
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.post.PostMetadata
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The profile cache helper comes through a Provider, so each use fetches it with get(), as
 * CachedChannelStateQuery does.
 */
class SubscriptionsCacheHelper(
        val databaseProvider: DatabaseProvider,
        val subscriptionsObserver: PostStateHolder,
        val subscriptionsApi: SubscriptionsApi,
        val toastProvider: ToastProvider,
        val profilesCacheHelper: Provider<BusinessProfileCacheHelper>,
        val reporter: MetricaReporter,
        val sourceObserver: UserActionsSourceObserver,
        val preferences: AppPrefs,
        val loginActionHelper: LoginActionHelper,
        val userActionEventSourceMapper: UserActionEventSourceMapper,
        val dispatcher: CoroutineDispatcher
) {
    /**
     * The scope is built once, at construction, from the injected dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(dispatcher)

    /**
     * Suspends the caller while doWithLogin runs; action, metadata and data go on unchanged, and
     * onError is passed along for NetworkException failures.
     */
    suspend fun handleAction(action: String, metadata: PostMetadata?, data: EventData, onError: (NetworkException) -> Unit) {
        // The subscription change runs only through doWithLogin, and the controller hands itself
        // to the coroutine along with the caller's onError callback.
        loginActionHelper.doWithLogin {
            changeSubscriptionCoroutine(this, action, metadata, data, onError)
        }
    }
}
