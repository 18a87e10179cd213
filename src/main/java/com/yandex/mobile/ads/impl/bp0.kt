package com.yandex.mobile.ads.impl

/** Hands a string to its listener. */
class bp0(private val listener: gp) {

    companion object {
        @JvmStatic
        fun f(owner: bp0, value: String) {
            owner.listener.a(value)
        }
    }
}
