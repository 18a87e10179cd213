package com.yandex.passport.legacy.lx

/** Maps one value to another, e.g. an input to the result a task delivers. */
fun interface Mapper<I, O> {
    fun apply(input: I): O
}
