package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Looper

/** Which thread a call of the SDK comes from. */
internal object ThreadUtils {
    /** Whether the calling thread is not the main thread of the context's application. */
    fun isBackgroundThread(context: Context): Boolean = Looper.myLooper() != context.mainLooper
}
