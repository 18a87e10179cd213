package com.yandex.mobile.ads.impl

/** Hands a string to its listener. */
class StringForwarder2(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: StringForwarder2, value: String) {
            owner.listener.accept(value)
        }
    }
}
