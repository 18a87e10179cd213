package com.yandex.passport.legacy.lx

/**
 * Handle of started work (a request, an image load) that can be stopped before it delivers.
 */
fun interface Cancelable {
    fun cancel()
}
