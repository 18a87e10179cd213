package com.yandex.passport.legacy.lx

import java.util.concurrent.Callable

/**
 * One step of the SDK's older blocking work: calling it runs [callable] on the calling thread and
 * yields its value (run it off the main thread, e.g. through [Observable]).
 */
open class Task(private val callable: Callable<*>) : Callable<Any?> {
    override fun call(): Any? = callable.call()
}

/** The value of [source] passed through [mapper] (e.g. loaded bytes decoded into a bitmap). */
class MapTask(source: Callable<*>, mapper: ValueMapper) : Task(Callable { mapper.map(source.call()) })
