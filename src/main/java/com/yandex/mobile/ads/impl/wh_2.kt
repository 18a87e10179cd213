package com.yandex.mobile.ads.impl

/** Hands a finished [p02] to its listener. */
class wh_2(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: wh_2, value: p02) {
            owner.listener.accept(value)
        }
    }
}
