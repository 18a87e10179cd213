package com.yandex.mobile.ads.impl

/** Hands a string to its listener. */
class StringForwarder(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: StringForwarder, value: String) {
            owner.listener.accept(value)
        }
    }
}
