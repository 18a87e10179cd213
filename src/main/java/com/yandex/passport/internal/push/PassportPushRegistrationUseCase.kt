package com.yandex.passport.internal.push

import com.yandex.passport.common.coroutine.CoroutineComponent
import kotlinx.coroutines.withContext

/** One run of the push subscription work, on the IO dispatcher. */
class PassportPushRegistrationUseCase(
    private val coroutineDispatchers: CoroutineComponent,
    private val pushSubscriptionManager: Lazy<GreatAgainPushSubscriptionManager>,
) {
    suspend fun run(params: Unit) = withContext(coroutineDispatchers.ioDispatcher) {
        pushSubscriptionManager.value.updateToken(false)
    }
}
