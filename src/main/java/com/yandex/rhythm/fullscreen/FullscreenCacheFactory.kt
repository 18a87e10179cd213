package com.yandex.rhythm.fullscreen

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference

/**
 * The image that the fullscreen viewer (ImageFullscreenActivity) shows: whoever opens the viewer
 * puts its bitmap here first.
 */
class FullscreenCacheFactory {
    val currentFullscreenCache = AtomicReference<Bitmap?>()
}
