package com.yandex.mobile.ads.impl

import android.widget.RelativeLayout

/** Lays an ad's content view out in the layout that the ad shows in, with the controls around it, and passes the ad's lifecycle on to them. */
internal interface ContentViewDecorator {
    fun createLayout(contentView: AdContentView, adResponse: AdResponse<*>): RelativeLayout

    fun pause()

    fun resume()

    fun invalidate()

    fun start()

    fun setRemoved(isRemoved: Boolean)

    fun applyBackground(rootLayout: RelativeLayout)
}
