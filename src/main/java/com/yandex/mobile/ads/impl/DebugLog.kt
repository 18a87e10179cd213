package com.yandex.mobile.ads.impl

import android.util.Log

/** The ads SDK's debug log: what its web views print to the console, and debug notes. */
internal object DebugLog {
    private const val TAG = "MobileAdsDebug"

    fun log(vararg args: Any?) {
        Log.d(TAG, args.joinToString())
    }

    fun logError(vararg args: Any?) {
        Log.e(TAG, args.joinToString())
    }

    fun logConsoleMessage(message: String?, sourceId: String?, lineNumber: Int) {
        Log.d(TAG, "$sourceId:$lineNumber $message")
    }
}
