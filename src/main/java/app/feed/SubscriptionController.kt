package app.feed

import account.LoginActionHelper
import app.collections.dao.DatabaseProvider
import app.metrica.MetricaReporter
import app.network.api.SubscriptionsApi
import app.prefs.AppPrefs
import app.tracker.useractions.UserActionEventSource
import app.tracker.useractions.UserActionEventSourceMapper
import business.profile.BusinessProfileCacheHelper
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.post.PostMetadata
import javax.inject.Provider

class SubscriptionController(
        val databaseProvider: DatabaseProvider,
        val subscriptionsObserver: PostStateHolder,
        val subscriptionsApi: SubscriptionsApi,
        val toastProvider: ToastProvider,
        val profilesCacheHelper: Provider<BusinessProfileCacheHelper>,
        val reporter: MetricaReporter,
        val sourceObserver: UserActionEventSource,
        val preferences: AppPrefs,
        val loginActionHelper: LoginActionHelper,
        val userActionEventSourceMapper: UserActionEventSourceMapper,
        val dispatcher: Qi.b_2
) {
    /**
     * The scope is built once, at construction, from the injected dispatcher.
     */
    val scope: Oi.c_2 = Ji.J_2.a(dispatcher)

    suspend fun handleAction(action: String, metadata: PostMetadata?, data: EventData, onError: (Boolean) -> Unit) {
        // The subscription change runs only through doWithLogin, and the controller hands itself
        // to the coroutine along with the caller's onError callback.
        loginActionHelper.doWithLogin(
                ChangeSubscriptionCoroutine(this, action, metadata, data, onError, null)
        )
    }
}
