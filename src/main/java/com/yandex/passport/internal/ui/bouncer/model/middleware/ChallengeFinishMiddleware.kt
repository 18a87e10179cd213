/*
 * accept builds the challenge-finish chain over the given action stream and returns it.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import mvi.Middleware

internal class ChallengeFinishMiddleware : Middleware<BouncerAction> {
    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> {
        // Only objects are built here; the stream is read once the returned flow is collected.
        val finishActions = ChallengeFinishActionFlow(actions)
        return ChallengeFinishFlow(finishActions, this)
    }
}
