package com.yandex.mobile.ads.impl

/** Hands a [c4_2] state to its listener. */
class y3_2(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: y3_2, state: c4_2) {
            owner.listener.accept(state)
        }
    }
}
