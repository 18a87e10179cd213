package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The SDK's dispatchers under their short names, on top of [CoroutineComponent]'s.
 */
interface CoroutineDispatchers : CoroutineComponent {
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
    val defaultDispatcher: CoroutineDispatcher
}
