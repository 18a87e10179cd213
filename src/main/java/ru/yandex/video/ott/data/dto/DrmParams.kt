/*
 * Groups request parameters, servers and advanced DRM settings, any of which may be null.
 */
package ru.yandex.video.ott.data.dto

import androidx.annotation.Keep

@Keep
data class DrmParams(

    val requestParams: DrmRequestParams?,

    val servers: DrmServers?,

    val advanced: DrmAdvanced?
)
