package com.yandex.mobile.ads.impl

/** A width and height in pixels. */
internal class SurfaceSize(val width: Int, val height: Int)
