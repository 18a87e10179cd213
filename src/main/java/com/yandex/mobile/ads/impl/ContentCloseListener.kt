package com.yandex.mobile.ads.impl

/** Told when the user closes an ad's content. */
internal interface ContentCloseListener {
    fun onContentClosed()

    /** The close of the ad's close control (AdTypeSpecificBinder's name for it). */
    fun onClose() = onContentClosed()
}
