/*
 * Wraps a unified instream binder in a new InstreamAdBinder on each call, and this can be called
 * statically from Java.
 */
package com.yandex.mobile.ads.impl

internal object UnifiedInstreamAdBinderFactory {
    @JvmStatic
    fun createBinder(unifiedInstreamAdBinder: UnifiedInstreamAdBinder): InstreamAdBinder {
        return InstreamAdBinder(unifiedInstreamAdBinder)
    }
}
