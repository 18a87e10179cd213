package com.yandex.mobile.ads.impl

import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * One layout that an ad can be shown in: the view class and layout to inflate, the binder of its
 * parts, and the condition under which the layout suits the device.
 */
internal class LayoutDesign<V : ViewGroup>(
    val viewClass: Class<V>,
    @LayoutRes val layoutId: Int,
    val designComponentBinder: DesignComponentBinder<V>,
    private val designCondition: DesignCondition,
) {
    fun condition(): DesignCondition = designCondition
}
