package com.yandex.mobile.ads.impl

/** Told once when the registry it is in dispatches. */
fun interface DispatchListener {
    fun onDispatch()
}
