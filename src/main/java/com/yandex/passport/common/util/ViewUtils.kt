package com.yandex.passport.common.util

import android.content.Context
import android.content.res.Configuration

/** Choices between the phone and the tablet form of a view. */
object ViewUtils {

    /** [phone] on a phone-sized screen (smallest width under 600 dp), else [tablet]. */
    fun <T> select(context: Context, phone: () -> T, tablet: () -> T): T =
        if (context.resources.configuration.smallestScreenWidthDp < 600 ||
            context.resources.configuration.smallestScreenWidthDp == Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED
        ) phone() else tablet()
}
