package com.yandex.mobile.ads.impl

/** Hands a finished value map to its listener. */
class ValueMapForwarder(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: ValueMapForwarder, values: Map<*, *>) {
            owner.listener.accept(values)
        }
    }
}
