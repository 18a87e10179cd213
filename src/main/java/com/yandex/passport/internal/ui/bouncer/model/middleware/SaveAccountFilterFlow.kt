package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/** Loads the accounts of each [BouncerAction.LoadAccounts] ([ConditionalFlowCollector] kind 0) and passes the result on. */
internal class SaveAccountFilterFlow(
    private val upstream: FlowCollector<Any>,
    private val middleware: LoadAccountsMiddleware,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        upstream.emit(LoadAccountsMiddleware.loadLoginParameters(middleware, value as BouncerAction.LoadAccounts))
    }
}
