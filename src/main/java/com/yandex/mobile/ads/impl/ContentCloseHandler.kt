package com.yandex.mobile.ads.impl

/** Told when a div's close link closes an ad's content. */
interface ContentCloseHandler {
    fun onClose()
}

typealias ContentCloseListener2 = ContentCloseHandler
