package com.yandex.passport.internal.ui.bouncer.model.middleware

import actor.buildActor
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import mvi.Actor

/**
 * Chooses the first screen: the account list when there are accounts on the device and none is
 * named for a relogin, else the sign-in screens (the mansion), with no list to go back to.
 */
internal class RouteActor : Actor<BouncerAction, BouncerState> {
    override fun createActor(
        actions: MutableSharedFlow<BouncerAction>,
        state: StateFlow<BouncerState>,
    ): Flow<BouncerAction> = buildActor(RouteActorFlow(actions), state) { route: BouncerAction.Route, _: BouncerState ->
        val parameters = route.bouncerParameters
        if (parameters.accounts.isNotEmpty() && parameters.selectedAccount == null) {
            BouncerAction.ShowRoundabout(BouncerUiState.Roundabout(parameters.loginProperties, parameters.accounts))
        } else {
            BouncerAction.ShowMansion(
                properties = parameters.loginProperties,
                masterAccounts = parameters.accounts.mapNotNull { (it as? BouncerAccountState.CommonAccount)?.masterAccount },
                selectedAccount = parameters.selectedAccount,
                isAccountChangeAllowed = parameters.isAccountChangeAllowed,
                isRelogin = parameters.isRelogin,
                canGoBack = false,
            )
        }
    }
}
