package com.yandex.mobile.ads.impl

/** Changes to a listener set, posted to the thread that owns the set. */
class ListenerSetUpdater {

    companion object {
        /** Takes [listener] out of [listeners]. */
        @JvmStatic
        fun removeListener(listeners: HashSet<*>, listener: nj0) {
            listeners.remove(listener)
        }

        /** Adds [listener] to [listeners]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun addListener(listeners: HashSet<*>, listener: nj0) {
            (listeners as HashSet<nj0>).add(listener)
        }
    }
}
