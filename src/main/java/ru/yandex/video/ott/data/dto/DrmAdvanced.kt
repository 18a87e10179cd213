/*
 * Holds optional Widevine settings, bound to the Alias key com.widevine.alpha.
 */
package ru.yandex.video.ott.data.dto

import androidx.annotation.Keep
import meta.Alias

@Keep
data class DrmAdvanced(

    @Alias("com.widevine.alpha")
    val widevine: DrmAdvancedWidevine?
)
