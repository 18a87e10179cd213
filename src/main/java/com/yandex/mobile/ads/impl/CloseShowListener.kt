package com.yandex.mobile.ads.impl

/** Hears that an ad's close control should show now (its close delay has run out or its content closed). */
internal interface CloseShowListener {
    fun onShowClose()
}
