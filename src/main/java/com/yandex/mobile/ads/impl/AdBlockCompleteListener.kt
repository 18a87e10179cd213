package com.yandex.mobile.ads.impl

/** Hears an ad block complete. */
internal interface AdBlockCompleteListener {
    fun onAdBlockCompleted()
}
