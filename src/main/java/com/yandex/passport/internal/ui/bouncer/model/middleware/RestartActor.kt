/*
 * On each Reset action, chooses the screen to rebuild from the current state. RestartActorFlow
 * supplies only Reset actions, and the lambda maps each one, together with a snapshot of the
 * state, to a single follow-up action. The choice falls from roundabout to mansion to reloading
 * accounts, and ends in an Error when neither bouncer parameters nor login properties are present.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import actor.buildActor
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.CommonAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.Error
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.LoadAccounts
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.Reset
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.ShowMansion
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.ShowRoundabout
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState.Roundabout
import mvi.Actor

internal class RestartActor : Actor<BouncerAction, BouncerState> {
    override fun createActor(
        actions: MutableSharedFlow<BouncerAction>,
        state: StateFlow<BouncerState>,
    ) = buildActor(
        RestartActorFlow(actions),
        state
    ) { action: Reset, state: BouncerState ->
        val parameters = state.bouncerParameters
        // Both the parameters and their accounts list must be present; parameters with a null
        // accounts list take the fallback branch, the same as missing parameters.
        val accounts = parameters?.accounts
        if (parameters != null && accounts != null) {
            // При рестарте должны пытаться поднять роундэбаут
            if (accounts.isNotEmpty()) {
                ShowRoundabout(
                    Roundabout(parameters.loginProperties, accounts)
                )
            } else {
                // This branch is reached only with an empty accounts list, so masterAccounts
                // always comes out empty and the mansion opens with nothing selected and no way
                // back.
                ShowMansion(
                    properties = parameters.loginProperties,
                    masterAccounts = accounts.mapNotNull { (it as? CommonAccount)?.masterAccount },
                    selectedAccount = null,
                    canGoBack = false
                )
            }
        } else {
            val loginProperties = state.loginProperties
            if (loginProperties != null) {
                LoadAccounts(loginProperties)
            } else {
                Error(
                    "RestartActor",
                    "No bouncer parameters in current state",
                    null
                )
            }
        }
    }
}
