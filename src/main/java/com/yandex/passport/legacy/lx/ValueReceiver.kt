package com.yandex.passport.legacy.lx

/** Receives one value, e.g. the result or the error of a task. */
fun interface ValueReceiver {
    fun b(value: Any?)
}
