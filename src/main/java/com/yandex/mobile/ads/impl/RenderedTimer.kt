package com.yandex.mobile.ads.impl

/** Times a native ad from its rendering on; the binders are handed it (no member is called yet). */
internal interface RenderedTimer
