package com.yandex.mobile.ads.impl

/** The point of an image that is kept in view: x and y as parts (0 to 1) of the image's width and height. */
data class SmartCenter(val x: Float, val y: Float)
