package com.yandex.mobile.ads.impl

/** Hands a finished [q6_2] request to its listener. */
class bl_2(private val listener: gp) {

    companion object {
        @JvmStatic
        fun e(owner: bl_2, request: q6_2) {
            owner.listener.a(request)
        }
    }
}
