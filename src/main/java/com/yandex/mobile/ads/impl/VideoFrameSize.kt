package com.yandex.mobile.ads.impl

/** The size of a video's frames in pixels, and the width to height ratio of one pixel (0 when unknown). */
class VideoFrameSize(val width: Int, val height: Int, val pixelRatio: Float)
