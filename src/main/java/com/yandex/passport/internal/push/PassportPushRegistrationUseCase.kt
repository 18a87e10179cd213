package com.yandex.passport.internal.push

import com.yandex.passport.common.coroutine.CoroutineComponent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** One run of the push subscription work, on the IO dispatcher; runs asked for together go one after another. */
class PassportPushRegistrationUseCase(
    private val coroutineDispatchers: CoroutineComponent,
    private val pushSubscriptionManager: Lazy<GreatAgainPushSubscriptionManager>,
) {
    private val runs = Mutex()

    suspend fun run(params: Unit) = withContext(coroutineDispatchers.ioDispatcher) {
        runs.withLock { pushSubscriptionManager.value.updateToken(false) }
    }
}
