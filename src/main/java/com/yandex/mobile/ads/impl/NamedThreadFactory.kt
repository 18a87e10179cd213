package com.yandex.mobile.ads.impl

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names each thread it makes "<name>-<n>", so the SDK's pools are told apart. */
class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "$name-${count.incrementAndGet()}")

    companion object {
        private val pools = AtomicInteger()

        /** A new pool name, "YandexMobileAds-<n>". */
        @JvmStatic
        fun nextName(): String = "YandexMobileAds-${pools.incrementAndGet()}"
    }
}
