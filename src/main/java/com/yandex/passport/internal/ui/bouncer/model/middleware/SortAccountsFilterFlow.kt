/*
 * Acts as a filter stage in a collector chain: SortAccounts actions go to the wrapped collector
 * unchanged, while any other value is dropped without error.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [BouncerAction.SortAccounts] actions. */
internal class SortAccountsFilterFlow(
    private val upstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (value) {
            is BouncerAction.SortAccounts -> upstream.emit(value)
            else -> {}
        }
    }
}
