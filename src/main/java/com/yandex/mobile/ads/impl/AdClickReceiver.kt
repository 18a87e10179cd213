package com.yandex.mobile.ads.impl

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

/** Hears the result codes that an ad's receiver is sent (impression, click, leaving the app ...). */
interface AdResultReceiverListener {
    fun onReceiveResult(resultCode: Int, resultData: Bundle?)
}

/**
 * The receiver that an ad's click handling and screens send their events to (by result code); it
 * hands each one to its listener on the main thread. With no listener set, events are dropped.
 */
class AdClickReceiver : ResultReceiver(Handler(Looper.getMainLooper())) {
    private var resultListener: AdResultReceiverListener? = null

    fun setResultListener(listener: AdResultReceiverListener?) {
        resultListener = listener
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        resultListener?.onReceiveResult(resultCode, resultData)
    }
}
