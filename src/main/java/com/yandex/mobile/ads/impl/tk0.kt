package com.yandex.mobile.ads.impl

/** Hands a [q6_2] request that was started to its listener. */
class tk0(private val listener: gp) {

    companion object {
        @JvmStatic
        fun b(owner: tk0, request: q6_2) {
            owner.listener.a(request)
        }
    }
}
