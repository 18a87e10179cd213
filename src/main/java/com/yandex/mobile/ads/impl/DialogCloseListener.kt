package com.yandex.mobile.ads.impl

/** Closes an ad's dialog: [close] when the user closes the content, [dismiss] otherwise. */
internal interface DialogCloseListener {
    fun close()

    fun dismiss()
}
