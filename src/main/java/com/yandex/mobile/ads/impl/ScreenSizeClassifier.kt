/*
 * Puts a screen into the small, medium or large bucket from its width and height, after converting
 * both with DensityUtils.toDp.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class ScreenSizeClassifier(context: Context) {

    private val appContext: Context

    init {
        appContext = context.applicationContext
    }

    /**
     * Classify screen size based on its resolution in pixels.
     * @return "small", "medium" or "large"
     */
    fun classifyScreenSize(screenWidth: Int, screenHeight: Int): String {
        val displayWidth = DensityUtils.toDp(appContext, screenWidth)
        val displayHeight = DensityUtils.toDp(appContext, screenHeight)
        Logger.log()
        return when {
            // Both dimensions must be under the limits for a smaller bucket. For example, 200x150
            // gives medium, 100x150 gives small, and 400x100 gives large.
            displayWidth < 320 && displayHeight < 240 -> when {
                displayWidth < 160 && displayHeight < 160 -> "small"
                else -> "medium"
            }
            else -> "large"
        }
    }
}
