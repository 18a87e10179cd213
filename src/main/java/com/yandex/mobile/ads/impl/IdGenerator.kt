package com.yandex.mobile.ads.impl

import java.util.concurrent.atomic.AtomicLong

/** Gives each full-screen ad show a new id. */
internal object IdGenerator {
    private val lastId = AtomicLong()

    fun nextId(): Long = lastId.incrementAndGet()
}
