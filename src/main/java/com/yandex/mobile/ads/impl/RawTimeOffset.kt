package com.yandex.mobile.ads.impl

/** A VMAP time offset as written ("start", "00:00:10", "50%", "#1"). */
class RawTimeOffset(private val value: String) {
    fun value(): String = value
}
