package com.yandex.mobile.ads.impl

/** Hears the events of a native ad shown in the SDK's own ad view; the binders hand it on (no member is called yet). */
interface NativeAdEventListener
