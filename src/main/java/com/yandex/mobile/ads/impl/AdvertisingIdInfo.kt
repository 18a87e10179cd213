package com.yandex.mobile.ads.impl

/** The device's advertising id, as an identifier service answered it. */
data class AdvertisingIdInfo(val advertisingId: String?)
