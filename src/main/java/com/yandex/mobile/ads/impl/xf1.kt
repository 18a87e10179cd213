package com.yandex.mobile.ads.impl

/** Waits for an [i6_2] and hands it to its listener. */
class xf1<T>(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(value: i6_2, owner: xf1<*>) {
            owner.listener.accept(value)
        }
    }
}
