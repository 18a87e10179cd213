package com.yandex.passport.internal.ui.bouncer.model.middleware

import Mi.L_2
import Mi.M_2
import Mi.P_2
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import flowext.mapWithState
import mvi.Middleware

/**
 * Maps each incoming action to the result of the client-token use case; the current state is
 * passed in but ignored.
 */
class ClientTokenMiddleware(
    private val getClientTokenUseCase: GetClientTokenUseCase,
) : Middleware<BouncerAction, BouncerState> {
    override fun accept(
        actions: L_2<BouncerAction>,
        state: M_2<BouncerState>
    ): P_2<BouncerAction> = mapWithState(ActionsFlow(actions), state) { action, _ ->
        // Requests the client token for the incoming action
        getClientTokenUseCase(action)
    }
}
