package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/** Sorts the accounts of each [BouncerAction.SortAccounts] and routes on with them. */
internal class SortAccountsMapCollector(
    private val upstream: FlowCollector<Any>,
    private val sorter: SortAccountsMiddleware,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        upstream.emit(BouncerAction.Route(sorter.sortAccounts((value as BouncerAction.SortAccounts).bouncerParameters)))
    }
}
