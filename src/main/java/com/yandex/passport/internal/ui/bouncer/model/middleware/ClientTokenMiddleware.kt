package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import flowext.mapWithState
import mvi.Actor

/**
 * Maps each incoming action to the result of the client-token use case; the current state is
 * passed in but ignored.
 */
internal class ClientTokenMiddleware(
    private val getClientTokenUseCase: GetClientTokenUseCase,
) : Actor<BouncerAction, BouncerState> {
    override fun createActor(
        actions: MutableSharedFlow<BouncerAction>,
        state: StateFlow<BouncerState>
    ): Flow<BouncerAction> = mapWithState(ActionsFlow(actions), state) { action, _ ->
        // Requests the client token for the incoming action
        clientToken(action)
    }

    /**
     * The app's client token for the account of [action]: with it the account is made current and
     * is the result; an account whose token can't be had (its master token is no longer taken) is
     * signed in again.
     */
    private suspend fun clientToken(action: BouncerAction.ClientTokenRequired): BouncerAction {
        val result = action.bouncerResult
        return getClientTokenUseCase(GetClientTokenUseCase.Params(result.masterAccount, null)).fold(
            { BouncerAction.SetCurrentAccount(result.copy(clientToken = it)) },
            { BouncerAction.Relogin(result.masterAccount.uid) },
        )
    }
}
