package com.yandex.mobile.ads.impl

/** Hands a finished [x21] or [d11] to its listener. */
class c11(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: c11, value: x21) {
            owner.listener.accept(value)
        }

        @JvmStatic
        fun deliver(owner: c11, value: d11) {
            owner.listener.accept(value)
        }
    }
}
