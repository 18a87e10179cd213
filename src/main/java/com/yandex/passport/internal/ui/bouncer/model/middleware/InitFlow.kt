package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** The actions that start the bouncer's work: only [BouncerAction.LoadAccounts] ([LoginStateFilter]). */
internal class InitFlow(
    private val actions: MutableSharedFlow<BouncerAction>
) : Flow<BouncerAction.LoadAccounts> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<BouncerAction.LoadAccounts>) {
        actions.collect(LoginStateFilter(collector as FlowCollector<BouncerAction>))
    }
}
