/*
 * Describes one audio codec's name, secure, tunneled and hardware flags, and its supported
 * instance limit.
 */
package ru.yandex.video.playback.features

import androidx.annotation.Keep

@Keep
data class AudioCodecInfo(
        val codecName: String,
        val isSecure: Boolean,
        val isTunneled: Boolean,
        val isHardwareAccelerated: Boolean,
        val maxSupportedInstances: Int,
)
