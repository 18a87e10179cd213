package com.yandex.passport.legacy.lx

/** Maps one value to another, e.g. a context to the intent a screen is started with. */
fun interface j_2 {
    fun b_5(value: Any?): Any?
}
