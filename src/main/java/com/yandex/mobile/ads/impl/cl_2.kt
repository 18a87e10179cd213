package com.yandex.mobile.ads.impl

/** Hands a failed [q6_2] request to its listener. */
class cl_2(private val listener: gp) {

    companion object {
        @JvmStatic
        fun d(owner: cl_2, request: q6_2) {
            owner.listener.a(request)
        }
    }
}
