package com.yandex.mobile.ads.impl

import android.graphics.RectF

/** How much of an ad view is on screen: the visible part in percent, and the visible rect in dp. */
internal data class ExposureInfo(val exposedPart: Int, val visibleRect: RectF?)
