package com.yandex.mobile.ads.impl

/** The analytics SDK's identifiers that an ad request carries. */
internal interface AdIdentifiers {
    fun getAdvertisingInfoInner(): String?
}
