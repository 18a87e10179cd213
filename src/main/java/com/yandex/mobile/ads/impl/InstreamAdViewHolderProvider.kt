package com.yandex.mobile.ads.impl

/** Holds the view holder of the instream ad that is bound now; null while none is. */
internal class InstreamAdViewHolderProvider {
    @Volatile
    private var holder: InstreamAdViewHolder? = null

    fun get(): InstreamAdViewHolder? = holder

    fun set(holder: InstreamAdViewHolder?) {
        this.holder = holder
    }
}
