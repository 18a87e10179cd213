/*
 * Each call returns a new HandlerCountdownTimer backed by a fresh main-looper Handler.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper

object MainThreadHandlerFactory {

    @JvmStatic
    fun create(): CountdownTimer {
        val mainHandler = Handler(Looper.getMainLooper())
        return HandlerCountdownTimer(true, mainHandler)
    }

}
