package com.yandex.mobile.ads.impl

/** Hands a failure to its listener. */
class mv0(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: mv0, error: Throwable) {
            owner.listener.accept(error)
        }
    }
}
