package com.yandex.mobile.ads.impl

/** Hands a [yc_2] value to its listener. */
class zc_2(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: zc_2, value: yc_2) {
            owner.listener.accept(value)
        }
    }
}
