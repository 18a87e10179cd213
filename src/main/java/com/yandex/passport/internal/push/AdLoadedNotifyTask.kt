package com.yandex.passport.internal.push

import android.content.Context
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.common.coroutine.CoroutineComponent
import kotlinx.coroutines.launch

/** Starts a run of the push subscription work in a scope of its own, without waiting for it. */
class AdLoadedNotifyTask(
    context: Context,
    private val coroutineScopes: ActivityScopeFactory,
    private val coroutineDispatchers: CoroutineComponent,
    private val registrationUseCase: PassportPushRegistrationUseCase,
) {
    fun start() {
        coroutineScopes.createScope(true).launch(coroutineDispatchers.ioDispatcher) { registrationUseCase.run(Unit) }
    }
}
