/*
 * Requests a sensor-driven portrait or landscape lock when an ad size fits the screen in only one
 * of the two orientations. The lock is sent through AdActivityListener.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration

/**
 * Класс фиксирует ориентацию экрана в зависимости от размера баннера.
 */
internal class OrientationLocker(
    context: Context,
    private val sizeInfo: AdSizeInfo,
    private val adActivityListener: AdActivityListener,
) {

    /**
     * Only the application context is kept, not the context passed in.
     */
    private val context: Context = context.applicationContext

    fun requestOrientation() {
        val orientation: Int = context.resources.configuration.orientation
        val fitsScreen = AdSizeValidator2.fitsScreen(context, sizeInfo)
        val fitsScreenInverted = AdSizeValidator2.fitsScreenInverted(context, sizeInfo)
        val requestedOrientation = when {
            // Если баннер одинаково подходит (или не подходит) для обеих ориентаций, ориентация не запрашивается.
            fitsScreen == fitsScreenInverted -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // fitsScreenInverted is XORed with whether the device is now in portrait. In portrait,
            // a size that fits only when rotated gives true XOR true = false, so landscape is
            // requested. A size that fits only as it is gives false XOR true = true, so portrait
            // is requested.
            fitsScreenInverted.xor(Configuration.ORIENTATION_PORTRAIT == orientation) -> {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        // When the result is UNSPECIFIED, the listener is not called at all.
        if (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED != requestedOrientation) {
            adActivityListener.setRequestedOrientation(requestedOrientation)
        }
    }
}
