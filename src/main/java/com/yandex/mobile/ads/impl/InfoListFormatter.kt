package com.yandex.mobile.ads.impl

/** The formatter of an ad's tracking info list (TrackingInfoFormatter holds it; no member is called yet). */
class InfoListFormatter
