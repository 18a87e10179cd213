package com.yandex.mobile.ads.impl

/** Hands a failed [q6_2] request to its listener. */
class cl_2(private val listener: ValueConsumer) {

    companion object {
        @JvmStatic
        fun deliver(owner: cl_2, request: q6_2) {
            owner.listener.accept(request)
        }
    }
}
