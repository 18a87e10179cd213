package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.Middleware

/** Signs a chosen child account in, as a relogin of the child's uid ([BouncerAction.Relogin]). */
internal class SelectChildMiddleware : Middleware<BouncerAction> {

    /** The child actions alone ([TerminalFlowCollector] kind 1), each mapped by [SelectChildFilterFlow]. */
    @Suppress("UNCHECKED_CAST")
    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> =
        ConditionalFlowCollector(TerminalFlowCollector(actions, 1), this, 1) as Flow<BouncerAction>

    fun selectChild(action: BouncerAction.ChildSelected): BouncerAction = BouncerAction.Relogin(action.childAccount.uid)
}
