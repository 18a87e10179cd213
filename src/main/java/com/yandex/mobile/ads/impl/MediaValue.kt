package com.yandex.mobile.ads.impl

/** The value of a native ad's "media" asset (no member is read yet). */
class MediaValue
