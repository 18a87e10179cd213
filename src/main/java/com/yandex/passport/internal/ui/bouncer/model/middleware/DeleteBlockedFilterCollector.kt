/*
 * Sits between a flow and the collector it wraps: each emit runs a runtime type test, and a value
 * that fails it returns at once without reaching the wrapped collector.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

// Passes on only DeletedAccountAuth actions and drops everything else.
internal class DeleteBlockedFilterCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is BouncerAction.DeletedAccountAuth) {
            upstream.emit(value)
        }
    }
}
