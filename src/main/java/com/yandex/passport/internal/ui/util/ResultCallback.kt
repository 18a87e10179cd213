package com.yandex.passport.internal.ui.util

/**
 * Receives one value: a result, an event or an error, depending on where it is registered.
 */
fun interface ResultCallback<in T> {
    fun onResult(value: T)
}
