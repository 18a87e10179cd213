package com.yandex.mobile.ads.impl

import android.graphics.RectF

/** The smart centre to keep in a view of the given size: the image's own, none for an empty view. */
internal class BestSmartCenterProvider {

    fun getBestSmartCenter(viewRect: RectF, imageValue: ImageValue): SmartCenter? {
        if (viewRect.isEmpty) return null
        return imageValue.smartCenterSettings?.getSmartCenter()
    }
}
