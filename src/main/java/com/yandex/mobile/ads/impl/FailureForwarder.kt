package com.yandex.mobile.ads.impl

/** Hands a failure to its listener. */
class FailureForwarder(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: FailureForwarder, error: Throwable) {
            owner.listener.accept(error)
        }
    }
}
