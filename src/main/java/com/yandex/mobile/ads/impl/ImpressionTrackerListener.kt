package com.yandex.mobile.ads.impl

/** Hears a native ad's impression events; the binders are handed it (no member is called yet). */
internal interface ImpressionTrackerListener
