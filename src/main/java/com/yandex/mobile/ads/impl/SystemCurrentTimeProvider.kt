package com.yandex.mobile.ads.impl

/** The wall clock, in ms since the epoch. */
internal class SystemCurrentTimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
