package com.yandex.mobile.ads.impl

/** Hands a [q6_2] request that was started to its listener. */
class tk0(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: tk0, request: q6_2) {
            owner.listener.accept(request)
        }
    }
}
