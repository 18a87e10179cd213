package com.yandex.mobile.ads.impl

/** Shows a fullscreen ad's content in the ad activity, through the activity's lifecycle. */
internal interface AdActivityPresentController {
    fun prepare()
    fun show()
    fun isPresenting(): Boolean
    fun resume()
    fun pause()
    fun onAdClosed()
    fun release()
}
