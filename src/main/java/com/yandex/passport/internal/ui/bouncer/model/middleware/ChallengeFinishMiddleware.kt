package com.yandex.passport.internal.ui.bouncer.model.middleware

import Mi.L_2
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import mvi.FlowMiddleware

class ChallengeFinishMiddleware : FlowMiddleware<BouncerAction> {
    override fun createFlow(actions: L_2<BouncerAction>): Flow<BouncerAction> {
        // The second argument is passed as 0 here.
        val finishActions = ChallengeFinishActionFlow(actions, 0)
        return ChallengeFinishFlow(finishActions, this)
    }
}
