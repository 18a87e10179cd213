/*
 * Holds display size as a Point plus nullable protected and secure flags.
 */
package ru.yandex.video.playback.features

import android.graphics.Point

import androidx.annotation.Keep

@Keep
data class DisplayInfo(
        val size: Point,
        val isProtected: Boolean?,
        val isSecure: Boolean?,
)
