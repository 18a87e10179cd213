package com.yandex.mobile.ads.impl

/** Changes to a listener set, posted to the thread that owns the set. */
class uh0 {

    companion object {
        /** Takes [listener] out of [listeners]. */
        @JvmStatic
        fun c(listeners: HashSet<*>, listener: nj0) {
            listeners.remove(listener)
        }

        /** Adds [listener] to [listeners]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun e(listeners: HashSet<*>, listener: nj0) {
            (listeners as HashSet<nj0>).add(listener)
        }
    }
}
