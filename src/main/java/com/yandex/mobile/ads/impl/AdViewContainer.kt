package com.yandex.mobile.ads.impl

import android.content.Context
import android.widget.FrameLayout

/** The view that holds an ad's content; the close button is laid out against it. */
internal open class AdViewContainer(context: Context) : FrameLayout(context)
