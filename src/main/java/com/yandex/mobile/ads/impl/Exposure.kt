package com.yandex.mobile.ads.impl

import android.graphics.RectF

/**
 * Информация об отображении
 */
data class Exposure internal constructor(
    val exposedPercentage: Int,
    val visibleRectangle: RectF?,
)
