package com.yandex.mobile.ads.impl

/** The value of a native ad's "media" asset: its video content, if it has one. */
class MediaValue internal constructor(internal val videoContent: Video?)
