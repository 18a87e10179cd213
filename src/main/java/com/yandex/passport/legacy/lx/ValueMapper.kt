package com.yandex.passport.legacy.lx

/**
 * Maps one value to another, e.g. a context to the intent of a
 * screen to start; the app's merged callbacks implement it as [map].
 */
fun interface ValueMapper {
    fun map(input: Any?): Any?
}
