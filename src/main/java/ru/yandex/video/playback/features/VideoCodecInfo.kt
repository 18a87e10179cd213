/*
 * Data class holding one codec's name, size, capability flags and instance limit, with @Keep
 * protecting it from code shrinking.
 */
package ru.yandex.video.playback.features

import android.graphics.Point

import androidx.annotation.Keep

@Keep
public data class VideoCodecInfo(
  val codecName: String,
  val size: Point,
  val isSecure: Boolean,
  val isTunneled: Boolean,
  val isHardwareAccelerated: Boolean,
  val maxSupportedInstances: Int
)
