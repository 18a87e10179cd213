package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.res.Configuration

/** The kind of device that the app runs on. */
internal enum class DeviceType {
    PHONE,
    TABLET,
    TV,
}

/** Tells the device's kind from its UI mode and its smallest screen width (600 dp and up is a tablet). */
internal class DeviceTypeProvider {
    fun getDeviceType(context: Context): DeviceType {
        val configuration = context.resources.configuration
        return when {
            configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.TV
            configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP -> DeviceType.TABLET
            else -> DeviceType.PHONE
        }
    }

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
