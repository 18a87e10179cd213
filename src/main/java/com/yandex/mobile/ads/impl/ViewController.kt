package com.yandex.mobile.ads.impl

/** A part of a shown ad that runs with its view: started once shown, paused and resumed with it, invalidated when the ad goes. */
interface ViewController {
    fun start()

    fun pause()

    fun resume()

    fun invalidate()
}
