/*
 * Models an update prompt that Moshi reads from JSON with snake_case keys. Only status is
 * non-null, and it maps the strings required and available to the enum.
 */
package com.yandex.rhythm.onboarding.update.domain.model

import com.squareup.moshi.Json

data class UpdateInfo(
    @Json(name = "status") val status: Status,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "positive_button_text") val positiveButtonText: String?,
    @Json(name = "negative_button_text") val negativeButtonText: String?,
    @Json(name = "new_version_url") val url: String?,
) {
    enum class Status {
        @Json(name = "required")
        REQUIRED,

        @Json(name = "available")
        AVAILABLE
    }
}
