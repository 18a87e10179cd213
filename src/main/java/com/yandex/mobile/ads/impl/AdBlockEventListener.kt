package com.yandex.mobile.ads.impl

/** Hears an ad block (a pod of ads shown one after another) start and complete. */
internal interface AdBlockEventListener {
    fun onAdBlockStarted()

    fun onAdBlockCompleted()
}
