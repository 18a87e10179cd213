/*
 * Carries a Widevine provisioning URL, which may be null.
 */
package ru.yandex.video.ott.data.dto

import androidx.annotation.Keep

@Keep
data class DrmAdvancedWidevine(

    val provisioningUrl: String?
)
