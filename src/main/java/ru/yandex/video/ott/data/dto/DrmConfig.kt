/*
 * DRM setup takes one of exactly two forms: a proxy URL with request parameters and an optional
 * provisioning URL, or a module keyed by licenseKeyId.
 */
package ru.yandex.video.ott.data.dto

import androidx.annotation.Keep

sealed class DrmConfig {

    @Keep
    data class DrmProxy(

        val proxyUrl: String,

        val provisioningUrl: String?,

        val drmRequestParams: DrmRequestParams
    ) : DrmConfig()

    @Keep
    data class DrmModule(

        val licenseKeyId: String
    ) : DrmConfig()
}
