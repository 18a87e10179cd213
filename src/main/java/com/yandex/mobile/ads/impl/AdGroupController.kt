package com.yandex.mobile.ads.impl

/** Knows which ad of an ad group plays now; null when none does. */
internal interface AdGroupController {
    fun getCurrentAdGroup(): AdGroupItem?
}
