package com.yandex.mobile.ads.impl

/** Told when the user closes an ad's content. */
internal interface ContentCloseListener {
    fun onContentClosed()
}
