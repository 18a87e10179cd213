package com.yandex.mobile.ads.impl

/** Hands a failure to its listener. */
class mv0(private val listener: gp) {

    companion object {
        @JvmStatic
        fun d(owner: mv0, error: Throwable) {
            owner.listener.a(error)
        }
    }
}
