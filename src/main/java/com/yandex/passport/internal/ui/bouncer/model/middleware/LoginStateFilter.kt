/*
 * Passes only BouncerAction.LoadAccounts values on to the wrapped collector, in the order they
 * arrive; every other value is dropped silently, with no error.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateFilter<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is BouncerAction.LoadAccounts -> {
                upstream.emit(value)
            }

            else -> {
                return
            }
        }
    }
}
