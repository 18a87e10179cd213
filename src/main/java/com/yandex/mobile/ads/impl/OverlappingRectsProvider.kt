package com.yandex.mobile.ads.impl

/** The rects of the views over an ad view (ViewVisibilityCalculator keeps one; it reads none yet). */
internal class OverlappingRectsProvider
