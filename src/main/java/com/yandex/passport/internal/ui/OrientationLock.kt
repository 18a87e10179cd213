package com.yandex.passport.internal.ui

/**
 * A held screen orientation lock; [close] gives the activity its earlier orientation back.
 */
fun interface OrientationLock {
    fun close()
}
