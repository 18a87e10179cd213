package com.yandex.mobile.ads.impl

/** Tracks whether an ad view is shown. */
internal interface ViewTracker {
    /** Hears the tracked view become shown (attached) and stop being shown (detached). */
    interface ViewTrackingListener {
        fun onAttached()

        fun onDetached()
    }
}
