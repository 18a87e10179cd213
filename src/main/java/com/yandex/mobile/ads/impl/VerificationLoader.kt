package com.yandex.mobile.ads.impl

/** Loads the video ads' verification resources and tells the listener when the verification has finished. */
internal interface VerificationLoader {
    fun load(listener: VerificationListener)
}
