package com.yandex.passport.internal.push

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.storage.PreferenceStorage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** One run of the push subscription work, on the IO dispatcher; runs asked for together go one after another. */
class PassportPushRegistrationUseCase(
    private val coroutineDispatchers: CoroutineComponent,
    private val pushSubscriptionManager: Lazy<GreatAgainPushSubscriptionManager>,
) {
    /** The form that `SwitchingAuthProviderFactory` (case 0) builds; the preferences are not read here. */
    constructor(
        coroutineDispatchers: CoroutineComponent,
        preferenceStorage: PreferenceStorage,
        pushSubscriptionManager: dagger.Lazy<GreatAgainPushSubscriptionManager>,
    ) : this(coroutineDispatchers, lazy { pushSubscriptionManager.get() })

    private val runs = Mutex()

    suspend fun run(params: Unit) = withContext(coroutineDispatchers.ioDispatcher) {
        runs.withLock { pushSubscriptionManager.value.updateToken(false) }
    }
}
