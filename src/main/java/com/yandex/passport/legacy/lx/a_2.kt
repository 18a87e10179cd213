package com.yandex.passport.legacy.lx

/** Receives one value, e.g. the result or the error of a task. */
fun interface a_2 {
    fun b(value: Any?)
}
