package com.yandex.mobile.ads.impl

/** The laid-out size of an asset's view, in px. */
class ViewSize(private val width: Int, private val height: Int) {
    fun width(): Int = width

    fun height(): Int = height
}
