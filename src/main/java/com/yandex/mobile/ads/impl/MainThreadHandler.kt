package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper

/** Queues work on the main thread; clear() drops whatever is still queued. */
internal class MainThreadHandler {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun clear() {
        handler.removeCallbacksAndMessages(null)
    }
}
