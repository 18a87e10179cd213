package com.yandex.mobile.ads.impl

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** The background behind an ad shown over the app's screen: a dimming, translucent black (a guess). */
internal object AdBackground {
    val drawable: Drawable
        get() = ColorDrawable(Color.argb(0x99, 0, 0, 0))
}
