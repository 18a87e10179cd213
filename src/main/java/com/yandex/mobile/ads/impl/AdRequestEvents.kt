package com.yandex.mobile.ads.impl

/** The events of one ad request. */
object AdRequestEvents {

    /** Hears the events of an ad request (no member is called yet). */
    interface AdRequestListener
}
