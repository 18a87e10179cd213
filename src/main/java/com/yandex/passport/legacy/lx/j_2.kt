package com.yandex.passport.legacy.lx

/**
 * Maps one value to another under the login SDK's shrunk name, e.g. a context to the intent of a
 * screen to start; the app's merged callbacks implement it as [b_5].
 */
fun interface j_2 {
    fun b_5(input: Any?): Any?
}
