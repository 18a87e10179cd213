/*
 * Switches a volume control view's background between two drawable resources, depending on whether
 * it is enabled.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import androidx.annotation.DrawableRes
import compat.ResourceUtils

internal class VolumeControlBackground(
    @param:DrawableRes private val enabledBackgroundRes: Int,
    @param:DrawableRes private val disabledBackgroundRes: Int,
) {

    fun updateBackground(volumeControl: View, isEnabled: Boolean) {
        @DrawableRes val backgroundResId = if (isEnabled) enabledBackgroundRes else disabledBackgroundRes
        // A fresh drawable is loaded from the view's own context on every call.
        volumeControl.background = ResourceUtils.DrawableLoader.getDrawable(volumeControl.context, backgroundResId)
    }
}
