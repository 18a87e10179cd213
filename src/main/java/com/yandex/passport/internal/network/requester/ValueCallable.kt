package com.yandex.passport.internal.network.requester

import java.util.concurrent.Callable

/** Yields a value that is already at hand (e.g. a bitmap found in the cache) as a task's result. */
class ValueCallable(private val value: Any?) : Callable<Any?> {
    override fun call(): Any? = value
}
