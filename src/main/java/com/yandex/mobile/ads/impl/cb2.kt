package com.yandex.mobile.ads.impl

/** Hands a finished value map to its listener. */
class cb2(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: cb2, values: Map<*, *>) {
            owner.listener.accept(values)
        }
    }
}
