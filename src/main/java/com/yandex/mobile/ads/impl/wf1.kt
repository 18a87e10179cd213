package com.yandex.mobile.ads.impl

/** Hands a finished [p3_2] to its listener. */
class wf1(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: wf1, value: p3_2) {
            owner.listener.accept(value)
        }
    }
}
