package com.yandex.mobile.ads.impl

/** Hands a string to its listener. */
class bp0(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: bp0, value: String) {
            owner.listener.accept(value)
        }
    }
}
