package com.yandex.passport.legacy.lx

/** Maps one value to another for a task: a result to its next value, or a context to an intent. */
fun interface j_2 {
    fun b_5(value: Any?): Any?
}
