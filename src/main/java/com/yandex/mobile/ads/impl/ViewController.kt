package com.yandex.mobile.ads.impl

/** A part of a shown ad that runs with its view: started once shown, paused and resumed with it, invalidated when the ad goes. */
interface ViewController {
    fun start()

    fun pause()

    fun resume()

    fun invalidate()

    /** Playback has stopped for good; a controller with nothing to end keeps this empty. */
    fun stop() = Unit
}
