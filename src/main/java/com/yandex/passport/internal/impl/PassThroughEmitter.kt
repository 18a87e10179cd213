/*
 * Emits a fixed value, which may be null, unchanged on a shared flow each time it is invoked.
 */
package com.yandex.passport.internal.impl

import kotlinx.coroutines.flow.MutableSharedFlow

internal class PassThroughEmitter(
    private val flow: MutableSharedFlow<Any?>,
    private val value: Any?
) {
    suspend operator fun invoke() {
        flow.emit(value)
    }
}
