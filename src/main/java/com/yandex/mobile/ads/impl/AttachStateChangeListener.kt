package com.yandex.mobile.ads.impl

/** Told when a view is attached to its window and when it is detached from it. */
internal interface AttachStateChangeListener {
    fun onAttached()

    fun onDetached()
}
