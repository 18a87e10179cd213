package com.yandex.mobile.ads.impl

/** An ad's view or media could not be built, so the ad can't be shown. */
class MediaRenderException : Exception()
