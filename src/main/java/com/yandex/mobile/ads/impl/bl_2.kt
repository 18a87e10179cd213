package com.yandex.mobile.ads.impl

/** Hands a finished [q6_2] request to its listener. */
class bl_2(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: bl_2, request: q6_2) {
            owner.listener.accept(request)
        }
    }
}
