package com.yandex.mobile.ads.impl

import android.os.Looper

/** Tells whether the caller runs on the main thread. */
internal class MainThreadChecker {
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
