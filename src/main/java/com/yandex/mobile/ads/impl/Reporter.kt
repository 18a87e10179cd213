package com.yandex.mobile.ads.impl

/** Who an ad event URL is reported for (UrlTrackingExecutor.reportEvent); no member is called yet. */
interface Reporter
