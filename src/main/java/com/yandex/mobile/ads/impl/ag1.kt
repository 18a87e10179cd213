package com.yandex.mobile.ads.impl

/** Waits for a [p3_2] result and hands it to its listener. */
class ag1<T>(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(value: p3_2, owner: ag1<*>) {
            owner.listener.accept(value)
        }
    }
}
