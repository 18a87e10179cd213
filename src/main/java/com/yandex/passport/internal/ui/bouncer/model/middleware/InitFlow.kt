/*
 * Narrows the bouncer's actions to load requests by delegating each collection to
 * TerminalFlowCollector with kind 0.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** The actions that start the bouncer's work: only [BouncerAction.LoadAccounts] ([TerminalFlowCollector]'s kind 0). */
internal class InitFlow(
    private val actions: MutableSharedFlow<BouncerAction>
) : Flow<BouncerAction.LoadAccounts> {
    override suspend fun collect(collector: FlowCollector<BouncerAction.LoadAccounts>) {
        // A fresh TerminalFlowCollector is built per call, so each collector gets its own
        // subscription to the shared actions rather than one shared filter.
        TerminalFlowCollector(actions, 0).collect(collector)
    }
}
