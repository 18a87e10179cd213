package com.yandex.mobile.ads.impl

/** Told when the SDK has finished its initialization. */
fun interface InitializationListener {
    fun onInitializationCompleted()
}
